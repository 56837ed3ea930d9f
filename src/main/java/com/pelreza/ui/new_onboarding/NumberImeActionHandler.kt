/*
 * Handles the keyboard action on the number field by running the verifier on the current country
 * code and the number captured at construction.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.State

internal class NumberImeActionHandler(
    private val verifyNumber: (Int, String) -> Boolean,
    private val number: String,
    private val cc: State<Int>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // The verifier's result is discarded and no flag is set here.
        verifyNumber(cc.value, number)
    }
}
