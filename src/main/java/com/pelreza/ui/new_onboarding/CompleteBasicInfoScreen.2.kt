package com.pelreza.ui.new_onboarding

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelreza.ui.R

/**
 * Placeholder text drawn at 30% of the onSurface colour, so it reads as a hint rather than entered
 * input.
 */
private val lambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.onboarding_hi_i_am),
        style = MaterialTheme.typography.h6,
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f)
    )
}
