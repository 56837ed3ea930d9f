/*
 * Function object whose every call creates a fresh Compose int state starting at zero.
 */
package com.pelreza.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object WindowState : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}
