/*
 * Sets the view model's processing flag back to false when invoked.
 */
package com.pelreza.ui.new_onboarding

class ProcessingResetAction(
    private val phoneAuthViewModel: PhoneAuthViewModel,
) : () -> Unit {
    override fun invoke() {
        phoneAuthViewModel.processing.value = false
    }
}
