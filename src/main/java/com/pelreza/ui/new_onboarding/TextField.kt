/*
 * Renders a single-line onboarding text input bound to a TextFieldState, with a right-aligned
 * error line below it. Each edit is checked against a length cap from a resource integer, filtered
 * to digits only or to letters, digits and a few punctuation marks, then written to the state and
 * passed to the caller's callback. Losing focus enables error display, while gaining focus
 * notifies the state and scrolls the field into view after a short delay. Both the Done and Next
 * keyboard actions call onImeAction.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.layout.RelocationRequester
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.dp

import com.pelreza.ui.R
import com.pelreza.ui.onboarding.create_account.state.TextFieldState

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun OnboardingTextField(
    modifier: Modifier = Modifier,
    state: TextFieldState<String>,
    updateViewModel: (String) -> Unit,
    placeholder: String,
    relocationRequester: RelocationRequester? = null,
    isSaving: Boolean = false,
    keyboardOptions: KeyboardOptions,
    isNumberField: Boolean = false,
    onImeAction: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // The cap is checked against the raw input before filtering, so an edit longer than maxLength
    // is dropped entirely and the previous text stays.
    val maxLength = integerResource(R.integer.location_max_length)
    TextField(
        value = state.data ?: "",
        onValueChange = {
            if (it.length <= maxLength) {
                // For example, typing "12a" into a number field stores "12".
                val newValue = if (isNumberField) {
                    it.filter { it.isDigit()   }
                } else {
                    // Any other character, such as '-' or ',', is removed without notice.
                    it.filter { it.isLetterOrDigit() || it.isAllowedSpecialCharacter() }
                }
                // The field reads its value back from state.data, so the filtered string is what
                // is shown, and the callback receives that same string.
                state.data = newValue
                updateViewModel(newValue)
            }
        },
        modifier = modifier
            .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 0.dp)
            .fillMaxWidth()
            .onFocusEvent {
                // Error display is enabled only when the field loses focus.
                if(!it.isFocused) {
                    state.enableShowErrors()
                } else {
                    state.onFocusChange()
                    // bringIntoView runs in a coroutine after a 50 ms delay, and nothing scrolls
                    // when no requester was passed.
                    scope.launch {
                        delay(50)
                        relocationRequester?.bringIntoView()
                    }
                }
            },
        enabled = !isSaving,
        textStyle = MaterialTheme.typography.h5.copy(color = MaterialTheme.colors.primary),
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(
            onDone = { onImeAction() },
            onNext = { onImeAction() }
        ),
        maxLines = 1,
        isError = state.showErrors(),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = MaterialTheme.colors.surface,
            focusedBorderColor = MaterialTheme.colors.onSurface,
            textColor = MaterialTheme.colors.onSurface
        ),
        placeholder = {
            Text(
                placeholder,
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f),
                style = MaterialTheme.typography.h5
            )
        }
    )
    // A null error becomes an empty string, so the error row is still composed.
    TextFieldError(state.error ?: "")
}

@Composable
fun TextFieldError(
    textError: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = textError,
            modifier = Modifier.padding(
                start = 2.dp,
                end = 0.dp,
                top = 2.dp,
                bottom = 0.dp
            ),
            style = MaterialTheme.typography.subtitle1.copy(
                color = MaterialTheme.colors.error,
            )
        )
    }
}

/**
 * Space is allowed, so multi-word text survives the non-number filter.
 */
fun Char.isAllowedSpecialCharacter(): Boolean {
    return this == '/' || this == '\'' || this == '.' || this == '@' || this == '_' || this == ' '
}
