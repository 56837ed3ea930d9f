package com.pelreza.ui.new_onboarding

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelreza.ui.R

/**
 * Hard-coded English, not a string resource, so this hint is not translated.
 */
private val lambda1: @Composable () -> Unit = {
    Text(
        text = "Start typing their name here",
        style = MaterialTheme.typography.h6
    )
}

/**
 * Shorter hard-coded variant of the name hint, also untranslated.
 */
private val lambda2: @Composable () -> Unit = {
    Text(
        text = "Start typing their name",
        style = MaterialTheme.typography.h6
    )
}

/**
 * Kept to one unwrapped line so the label cannot grow the field's height.
 */
private val lambda3: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.onboarding_contact_name), maxLines = 1, softWrap = false)
}

/**
 * Single line without wrapping, matching the contact name label.
 */
private val lambda4: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.onboarding_enter_phone_number), maxLines = 1, softWrap = false)
}
