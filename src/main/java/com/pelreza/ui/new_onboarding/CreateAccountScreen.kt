package com.pelreza.ui.new_onboarding

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelreza.ui.R

/**
 * Hint for the optional self-description field, faded to 30% alpha like the other onboarding
 * placeholders.
 */
private val lambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.onboarding_tell_us_about_yourself_optional),
        style = MaterialTheme.typography.h6,
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f)
    )
}
