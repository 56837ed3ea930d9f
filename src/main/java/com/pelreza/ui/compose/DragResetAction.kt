/*
 * Puts the drag back at rest by zeroing both offsets and clearing the selection.
 */
package com.pelreza.ui.compose

import androidx.compose.runtime.MutableState

internal class DragResetAction(
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val selectedIndex: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        offsetX.writeOffsetX(0f)
        offsetY.writeOffsetY(0f)
        selectedIndex.writeSelectedIndex(null)
    }
}
