/*
 * Exposes whether the software keyboard is showing as Compose state, refreshed by a global-layout
 * listener that reads the root window's IME insets and is removed when the view changes or leaves
 * composition.
 */
package com.pelreza.ui.compose

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun keyboardAsState(): State<KeyboardState> {
    // Starts Closed until a layout pass reports otherwise.
    val keyboardState = remember {
        mutableStateOf(KeyboardState.Closed)
    }

    val view = LocalView.current

    DisposableEffect(view) {
        val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(view)
            // Null insets, such as before the view is attached, count as Closed.
            keyboardState.value = if (insets?.isVisible(WindowInsetsCompat.Type.ime()) == true) KeyboardState.Opened else KeyboardState.Closed
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)

        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        }
    }

    return keyboardState
}
