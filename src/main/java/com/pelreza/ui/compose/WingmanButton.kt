/*
 * Two composables draw a Material button whose label sits in a Column between two Spacers of equal
 * height, and that height can shrink. Each builds a modifier, colors and elevation from the filled
 * flag. Explicit colors take precedence over those defaults. Zero content padding is passed, so
 * the Spacers alone set the vertical gap. The Spacer height is remembered state that starts at
 * textPadding; when the bottom Spacer is measured shorter than requested, its callback changes the
 * state and recomposition resizes both Spacers. WingmanButtonSquared uses a 4 dp rounded
 * background and Button's own border, while WingmanButton clips to a circle or draws a circular
 * border through the modifier.
 */
package com.pelreza.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

@Composable
fun WingmanButtonSquared(
    modifier: Modifier =  Modifier,
    text: String = "Button",
    textPadding: Dp = 16.dp,
    borderWidth: Dp = 0.dp,
    filled: Boolean = true,
    enabled: Boolean = true,
    colors: ButtonColors? = null,
    style: TextStyle = MaterialTheme.typography.button.copy(fontWeight = FontWeight.ExtraBold),
    onClick: () -> Unit,
) {
    val density = LocalDensity.current
    // Filled buttons get the primary colour painted behind them with 4 dp corners; outlined ones
    // keep the caller's modifier unchanged.
    val buttonModifier = if (filled) {
        modifier
            .background(
                color = MaterialTheme.colors.primary,
                shape = RoundedCornerShape(4.dp))
    } else {
        modifier
    }
    val buttonColors = colors ?: if (filled) {
        ButtonDefaults.buttonColors()
    } else {
        ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.onSurface
        )
    }
    // Outlined buttons get zero elevation in every state, so no shadow shows behind their
    // transparent background.
    val elevation = if (filled) {
        ButtonDefaults.elevation()
    } else {
        ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp)
    }
    // A border is created only for positive widths, drawn in onSurface; a zero width leaves Button
    // without a stroke.
    val stroke =  if (borderWidth.value > 0f) { BorderStroke(borderWidth, SolidColor(MaterialTheme.colors.onSurface)) } else null
    // Holds the height shared by the top and bottom Spacers; it starts at textPadding and is
    // reassigned only by the size callback below.
    val actualPadding = remember { mutableStateOf(textPadding) }
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled,
        elevation = elevation,
        border = stroke,
        colors = buttonColors,
        contentPadding = PaddingValues(0.dp)
    ) {
        Column(
        ) {
            Spacer(Modifier.height(actualPadding.value))
            Text(
                text = text,
                style = style,
                textAlign = TextAlign.Center,
                maxLines = 1,
                )

            // Compares the measured height in pixels with the requested padding converted to
            // pixels; when the Spacer got less room, the padding becomes the average of the
            // measured height and textPadding. Example: textPadding 16 dp, density 2, measured 20
            // px: 20 < 32, so padding becomes (10 dp + 16 dp) / 2 = 13 dp.
            val sizeChangedCallback =
                remember(density, actualPadding, textPadding) {
                    { sz: IntSize ->
                        if (sz.height < density.density * actualPadding.value.value)
                        {
                            actualPadding.value = (with(density) { sz.height.toDp() } + textPadding) / 2f
                        }
                    }
                }

            // Only this bottom Spacer reports its size, and both Spacers read the same state, so
            // the top one follows whatever height is derived here.
            Spacer(Modifier.height(actualPadding.value).onSizeChanged(sizeChangedCallback))
        }
    }
}

@Composable
fun WingmanButton(
    modifier: Modifier =  Modifier,
    text: String = "Button",
    textPadding: Dp = 16.dp,
    borderWidth: Dp = 0.dp,
    filled: Boolean = true,
    enabled: Boolean = true,
    colors: ButtonColors? = null,
    style: TextStyle = MaterialTheme.typography.button.copy(fontWeight = FontWeight.ExtraBold),
    onClick: () -> Unit,
) {
    val density = LocalDensity.current
    val bgcolor = MaterialTheme.colors.primary
    modifier.background(bgcolor)
    // Filled takes precedence: a filled button is clipped to a circle and gets no border even when
    // borderWidth is positive.
    val buttonModifier = modifier
        .let {
            if (filled) {
                it.clip(CircleShape)
            } else if (borderWidth.value > 0f) {
                it.border(borderWidth, SolidColor(MaterialTheme.colors.onSurface), CircleShape)
            } else {
                it
            }
        }
    val buttonColors = colors ?: if (filled) {
        ButtonDefaults.buttonColors()
    } else {
        ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.onSurface
        )
    }
    val elevation = if (filled) {
        ButtonDefaults.elevation()
    } else {
        ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp)
    }
    val actualPadding = remember { mutableStateOf(textPadding) }
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled,
        elevation = elevation,
        border = null,
        colors = buttonColors,
        contentPadding = PaddingValues(0.dp)
    ) {
        Column(
        ) {
            Spacer(Modifier.height(actualPadding.value))
            Text(
                text = text,
                style = style,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )

            // Same shrinking rule as in WingmanButtonSquared, keyed on density, the state holder
            // and textPadding, so the lambda is rebuilt when any of them changes.
            val sizeChangedCallback =
                remember(density, actualPadding, textPadding) {
                    { sz: IntSize ->
                        if (sz.height < density.density * actualPadding.value.value)
                        {
                            actualPadding.value = (with(density) { sz.height.toDp() } + textPadding) / 2f
                        }
                    }
                }

            Spacer(Modifier.height(actualPadding.value).onSizeChanged(sizeChangedCallback))
        }
    }
}

@Preview(widthDp = 64, heightDp = 64)
@Composable
fun TestFilledButton() {
    // Previews the filled circular variant with its default text and padding in a 64 by 64 dp
    // frame.
    WingmanButton(onClick = {})
}
