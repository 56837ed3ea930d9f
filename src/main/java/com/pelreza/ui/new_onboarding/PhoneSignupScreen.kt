package com.pelreza.ui.new_onboarding

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelreza.ui.R

/**
 * Unstyled label using the same phone number string as the invite screen.
 */
private val lambda1: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.onboarding_enter_phone_number))
}
