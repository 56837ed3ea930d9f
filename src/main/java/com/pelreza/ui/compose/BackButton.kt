/*
 * Draws a small transparent button that, when enabled and clicked, sends one back press to the
 * nearest OnBackPressedDispatcher. The click only sets a remembered flag. The recomposition that
 * follows sees the flag, calls onBackPressed and clears it, so each click produces a single back
 * press.
 */
package com.pelreza.ui.compose

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelreza.ui.R

@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {

    // The destructured state gives isBackPressed to read the flag and updateBackPressed to write
    // it, and remember keeps it across recompositions.
    val (isBackPressed, updateBackPressed) = remember { mutableStateOf(false) }

    if (isBackPressed) {
        // The safe calls make this a no-op when no dispatcher owner is provided, and the flag is
        // still reset afterwards.
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher?.onBackPressed()
        updateBackPressed(false)
    }

    val backButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onSurface
    )

    // The button is a 16dp square with no content padding, so the icon, inset by 2dp on each side,
    // fills a 12dp area.
    Button(
        onClick = {
            updateBackPressed(true)
        },
        modifier = modifier.size(16.dp),
        enabled = enabled,
        colors = backButtonColors,
        contentPadding = PaddingValues(0.dp)
    ) {
        // The null content description gives the icon no spoken label.
        Icon(
            painterResource(R.drawable.ic_back_button), null,
            modifier = Modifier
                .padding(2.dp)
                .fillMaxSize()
        )
    }
}

@Preview
@Composable
fun BackButtonPreview() {
    BackButton()
}
