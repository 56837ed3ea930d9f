/*
 * Passes each edited number to the update callback, then resets the invalid-number flag so an
 * earlier failed check no longer marks the field.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.MutableState

internal class NumberChangedHandler(
    private val updateNumber: (String) -> Unit,
    private val invalidNumber: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(newNumber: String) {
        updateNumber(newNumber)
        invalidNumber.value = false
    }
}
