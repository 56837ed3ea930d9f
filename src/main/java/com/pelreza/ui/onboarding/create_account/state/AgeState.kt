/*
 * Holds the age field's text, validated by isAgeValid with messages from ageValidationError.
 */
package com.pelreza.ui.onboarding.create_account.state

import androidx.compose.runtime.Stable

@Stable
class AgeState(initialValue: String) : TextFieldState<String>(initialValue, ::isAgeValid, ::ageValidationError)
