/*
 * Creates a new country-code Compose state per call; -1 means none picked yet.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CountryCodeState : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(-1)
    }
}
