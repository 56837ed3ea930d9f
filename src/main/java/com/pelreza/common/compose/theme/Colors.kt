/*
 * Fixed ARGB colour constants shared by the palettes in Theme.kt; the top byte is alpha, so 0x66
 * gives about 40% opacity, 0x40 about 25%, 0x33 20%, 0xB2 70% and 0xE6 90%.
 */
package com.pelreza.common.compose.theme

import androidx.compose.ui.graphics.Color

val almostWhite = Color(0xFFE5E5E5)
val almostWhite40 = Color(0x66E5E5E5)
val almostBlack = Color(0xFF1A1A1A)
val blue = Color(0xFF3480C1)
val brickRed = Color(0xFF962A2A)
val gray = Color(0xFF8C8C8C)
val green = Color(0xFF5ABC71)
val lightGray = Color(0xFFCBCBCB)
val lightOrange = Color(0xFFE7B673)
val mediumGray = Color(0xFF4A4A4A)
val offBlack = Color(0xFF333333)
val transparentBlack = Color(0x40000000)
val pink = Color(0xFFFF6886)
val red = Color(0xFFCC0000)
val headerSectionBackground = Color(0xFFF8F8F8)
val white20 = Color(0x33FFFFFF)
val white70 = Color(0xB2FFFFFF)
val white90 = Color(0xE6FFFFFF)
val whiteGray = Color(0xFFD9D9D9)
val whiteGrayNight = Color(0xFF262626)
val wine = Color(0xFF45333B)
val yellow = Color(0xFFEFC245)
