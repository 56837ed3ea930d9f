/*
 * Renders text that, after every layout pass, is checked for overflow; on overflow the font size
 * is cut to 90% and the text lays out again, and drawing begins only on the first layout that
 * fits. The String overload wraps its text in an AnnotatedString and always stays single-line.
 */
package com.pelreza.ui.compose

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

@Composable
fun AutoSizeText(text: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) =
    AutoSizeText(AnnotatedString(text), modifier, style)

/**
 * Text on one line that shrinks its font by 10% steps until it fits the width; with adjustHeight
 * it wraps and shrinks until it fits the height too. It is drawn only once it fits.
 */
@Composable
fun AutoSizeText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    adjustHeight: Boolean = false
) {
    // Keyed on text and style, so new input resets the size to the caller's style and the
    // shrinking starts over.
    var textStyle by remember(text, style) { mutableStateOf(style) }
    // Stays false until a layout fits, so the oversized intermediate layouts are never drawn.
    var fits by remember(text, style) { mutableStateOf(false) }
    Text(
        text,
        modifier.drawWithContent { if (fits) drawContent() },
        style = textStyle,
        softWrap = adjustHeight,
        onTextLayout = {
            if (it.didOverflowWidth || (adjustHeight && it.didOverflowHeight)) {
                // Each overflow multiplies the size by 0.9: 20sp becomes 18sp, then 16.2sp, and
                // the state change causes another layout and another check.
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9f)
            } else {
                fits = true
            }
        }
    )
}
