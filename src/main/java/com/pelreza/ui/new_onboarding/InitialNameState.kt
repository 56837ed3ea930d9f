/*
 * Creates a new Compose state holding an empty string, with each call producing a separate state.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object InitialNameState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
