/*
 * Function object whose every call creates a fresh Compose int state starting at -1.
 */
package com.pelreza.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ToggledIndexState : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(-1)
}
