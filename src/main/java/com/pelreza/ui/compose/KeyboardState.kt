/*
 * The two states keyboardAsState reports, set from IME inset visibility.
 */
package com.pelreza.ui.compose

enum class KeyboardState {
    Opened, Closed
}
