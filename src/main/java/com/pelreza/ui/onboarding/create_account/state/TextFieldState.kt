/*
 * Compose-backed state for one input field. Its properties are snapshot state, so a composable
 * that reads them recomposes when they change.
 */
package com.pelreza.ui.onboarding.create_account.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A text field's value and its check. An error shows only once the field has had focus and
 * enableShowErrors was called after it.
 */
open class TextFieldState<T>(
    initialValue: T?,
    private val validator: (T?) -> Boolean,
    private val errorFor: (T?) -> String
) {
    var data: T? by mutableStateOf(initialValue)
    private var wasFocused by mutableStateOf(false)
    private var displayErrors by mutableStateOf(false)

    val isValid: Boolean get() = validator(data)

    val error: String? get() = if (showErrors()) errorFor(data) else null

    fun onFocusChange() {
        wasFocused = true
    }

    fun enableShowErrors() {
        // Calling this before the field ever had focus does nothing. A later focus alone will not
        // show errors until this is called again.
        if (wasFocused) displayErrors = true
    }

    fun showErrors() = !isValid && displayErrors
}
