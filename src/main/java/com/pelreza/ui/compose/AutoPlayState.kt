/*
 * Function object whose every call creates a fresh Compose boolean state starting at true.
 */
package com.pelreza.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object AutoPlayState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
