/*
 * Handles each phone-number edit: clears the invalid-number flag, then passes the text to the
 * update callback.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.MutableState

class NumberInputHandler(
    private val updateNumber: (number: String) -> Unit,
    private val invalidNumber: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        setInvalidNumber(invalidNumber, false)
        updateNumber(it)
    }
}
