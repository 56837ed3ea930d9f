/*
 * Creates a fresh Compose text state for the phone number on every invocation.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PhoneNumberState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
