package com.pelreza.ui.new_onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelreza.ui.R

/**
 * RowScope receiver lets this be passed as button content; the 4dp padding spaces the label inside
 * it.
 */
private val lambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.login_as_user),
        modifier = Modifier.padding(4.dp)
    )
}

/**
 * Faded 30% alpha placeholder for the secret login field.
 */
private val lambda2: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.secret_login_text),
        style = MaterialTheme.typography.h6,
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f)
    )
}

/**
 * Empty content, so the Surface wrapping it only paints the surface colour.
 */
private val lambda3: @Composable () -> Unit = {}

/**
 * Blank surface-coloured block; the four pairs below repeat this shape, each with its own empty
 * content lambda.
 */
private val lambda4: @Composable () -> Unit = { Surface(color = MaterialTheme.colors.surface, content = lambda3) }

private val lambda5: @Composable () -> Unit = {}

private val lambda6: @Composable () -> Unit = { Surface(color = MaterialTheme.colors.surface, content = lambda5) }

private val lambda7: @Composable () -> Unit = {}

private val lambda8: @Composable () -> Unit = { Surface(color = MaterialTheme.colors.surface, content = lambda7) }

private val lambda9: @Composable () -> Unit = {}

private val lambda10: @Composable () -> Unit = { Surface(color = MaterialTheme.colors.surface, content = lambda9) }

private val lambda11: @Composable () -> Unit = {}

private val lambda12: @Composable () -> Unit = { Surface(color = MaterialTheme.colors.surface, content = lambda11) }
