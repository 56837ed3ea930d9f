/*
 * Clears the invalid-code flag on every code-field edit and forwards the text to the view model.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class CodeInputHandler(
    private val focusManager: FocusManager,
    private val phoneAuthViewModel: PhoneAuthViewModel,
    private val invalidCode: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Six or more characters drops focus from the field.
        if (it.length >= 6) {
            focusManager.clearFocus()
        }
        setInvalidCode(invalidCode, false)
        phoneAuthViewModel.updateCode(it)
    }
}
