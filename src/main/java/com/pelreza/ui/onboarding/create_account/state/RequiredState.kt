/*
 * Holds field text that is valid only when non-blank, otherwise reporting "This field is
 * required".
 */
package com.pelreza.ui.onboarding.create_account.state

import androidx.compose.runtime.Stable

@Stable
class  RequiredState(initialValue: String) : TextFieldState<String>(
    initialValue,
    { it?.isNotBlank() == true },
    { "This field is required" }
)
