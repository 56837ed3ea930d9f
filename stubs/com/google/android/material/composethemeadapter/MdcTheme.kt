/*
 * Stand-in for compose-theme-adapter's MdcTheme (not served here): reads the colours of the
 * context's MaterialComponents theme into a Compose MaterialTheme; what the theme lacks (and
 * everything with readColors = false) keeps the enclosing MaterialTheme's colours.
 */
package com.google.android.material.composethemeadapter

import android.content.Context
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.R

@Composable
fun MdcTheme(
    context: Context = LocalContext.current,
    readColors: Boolean = true,
    content: @Composable () -> Unit
) {
    val colors = MaterialTheme.colors
    // Only colours are read, so typography and shapes stay those of the enclosing MaterialTheme;
    // compose-theme-adapter's MdcTheme also reads them (readTypography, readShapes).
    MaterialTheme(
        colors = if (readColors) remember(context.theme, colors) { context.themeColors(colors) } else colors,
        content = content
    )
}

private fun Context.themeColors(defaults: Colors): Colors {
    val a = obtainStyledAttributes(
        intArrayOf(
            R.attr.colorPrimary, R.attr.colorPrimaryVariant, R.attr.colorSecondary, R.attr.colorSecondaryVariant,
            android.R.attr.colorBackground, R.attr.colorSurface, R.attr.colorError, R.attr.colorOnPrimary,
            R.attr.colorOnSecondary, R.attr.colorOnBackground, R.attr.colorOnSurface, R.attr.colorOnError, R.attr.isLightTheme
        )
    )
    fun color(index: Int, default: Color) = if (a.hasValue(index)) Color(a.getColor(index, 0)) else default
    return defaults.copy(
        primary = color(0, defaults.primary),
        primaryVariant = color(1, defaults.primaryVariant),
        secondary = color(2, defaults.secondary),
        secondaryVariant = color(3, defaults.secondaryVariant),
        background = color(4, defaults.background),
        surface = color(5, defaults.surface),
        error = color(6, defaults.error),
        onPrimary = color(7, defaults.onPrimary),
        onSecondary = color(8, defaults.onSecondary),
        onBackground = color(9, defaults.onBackground),
        onSurface = color(10, defaults.onSurface),
        onError = color(11, defaults.onError),
        isLight = a.getBoolean(12, defaults.isLight)
    ).also { a.recycle() }
}
