/*
 * Function object whose every call creates a fresh Compose boolean state starting at false.
 */
package com.pelreza.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ToggledState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
