/*
 * Holds email text: blank or matcher-accepted input is valid, otherwise "Invalid email".
 */
package com.pelreza.ui.onboarding.create_account.state

import androidx.compose.runtime.Stable

@Stable
class EmailState(initialValue: String) : TextFieldState<String>(initialValue, ::isEmailValid, { emailValidationError() })
