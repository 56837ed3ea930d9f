/*
 * Provides a Compose Material theme whose palette follows a dark-mode flag that defaults to the
 * system setting. MdcTheme is nested inside with readColors = false, so the palette picked here is
 * kept instead of colours read from the view theme.
 */
package com.pelreza.common.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.google.android.material.composethemeadapter.MdcTheme

private val LightColorPalette = lightColors(
    primary = blue,
    secondary = whiteGray,
    surface = Color.White,
    error = brickRed,
    onPrimary = Color.White,
    onSurface = offBlack,
)

/**
 * Only secondary, surface and onSurface differ from the light palette.
 */
private val DarkColorPalette = darkColors(
    primary = blue,
    secondary = whiteGrayNight,
    surface = Color.Black,
    error = brickRed,
    onPrimary = Color.White,
    onSurface = almostWhite,
)

@Composable
fun WingmanTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) DarkColorPalette else LightColorPalette,
        content = { MdcTheme(readColors = false, content = content) }
    )
}
