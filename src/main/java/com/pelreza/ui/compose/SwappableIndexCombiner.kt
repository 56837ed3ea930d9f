/*
 * Turns a dragged item's grid index and its current drag offsets into the cell it is over, in a
 * three-by-three grid indexed 0 to 8.
 */
package com.pelreza.ui.compose

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class SwappableIndexCombiner(private val cellSizePx: Float) {

    /**
     * It is declared suspend so its reference fits the transform that combine expects. A null
     * index yields null.
     */
    suspend operator fun invoke(
        offsets: Pair<Float, Float>,
        index: Int?,
    ): Int? {
        val (currentOffsetX, currentOffsetY) = offsets
        val draggedOverItem = index
            ?: return null

        val draggedOverItemX = draggedOverItem % 3
        // Half a cell of offset moves one column: with cellSizePx 100 and offset 120, column 0
        // becomes 1.
        val horizontalPos = draggedOverItemX + (currentOffsetX / cellSizePx).roundToInt()

        val draggedOverItemY = draggedOverItem / 3
        val verticalPos = draggedOverItemY + (currentOffsetY / cellSizePx).roundToInt()

        // Clamping keeps the result inside the grid. For example, index 4 with offsets (-160, 240)
        // and cellSizePx 100 gives column -1, clamped to 0, and row 3, clamped to 2, so the result
        // is 6.
        val clampedXPos = max(min(horizontalPos, 2), 0)
        val clampedYPos = max(min(verticalPos, 2), 0)

        return clampedXPos + (clampedYPos * 3)
    }
}
