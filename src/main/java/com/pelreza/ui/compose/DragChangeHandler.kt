/*
 * A drag-move callback that adds each pointer delta to the shared X and Y offset states, so the
 * offsets hold the total displacement since the drag began.
 */
package com.pelreza.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.consumeAllChanges

internal class DragChangeHandler(
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // The change is consumed so that other pointer handlers do not also act on this movement.
        change.consumeAllChanges()
        offsetX.writeOffsetX(offsetX.readOffsetX() + dragAmount.x)
        offsetY.writeOffsetY(offsetY.readOffsetY() + dragAmount.y)
    }
}
