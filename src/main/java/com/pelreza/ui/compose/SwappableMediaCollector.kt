/*
 * Reacts to each new target cell during a drag and remembers the last cell in draggedItem. When
 * the target moves to another cell, it moves the photo there, reports the new list, and rebases
 * the offsets and selection onto that cell.
 */
package com.pelreza.ui.compose

import androidx.compose.runtime.MutableState

import com.pelreza.common.move
import com.pelreza.domain.model.LocalProfileMedia

import kotlinx.coroutines.flow.FlowCollector

internal class SwappableMediaCollector(
    private val profileMedia: List<LocalProfileMedia>,
    private val draggedItem: MutableState<Int?>,
    private val cellSizePx: Float,
    private val updatePhotos: (List<LocalProfileMedia>) -> Unit,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val selectedIndex: MutableState<Int?>,
) : FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        val draggedOverIndex = value

        // A target past the last photo is ignored, and draggedItem keeps its previous value.
        if (draggedOverIndex != null && draggedOverIndex >= profileMedia.size) return

        // A null previous value means the drag has just begun, so only the starting cell is
        // recorded below.
        if (draggedOverIndex != null && draggedItem.readDraggedItem() != null) {
            // Drag Offset Adjustment
            val offsetXDelta = (draggedItem.readDraggedItem()!! % 3) - (draggedOverIndex % 3)
            // Moving from index 0 to 1 gives a delta of -1, so offsetX drops by one cell.
            // Recomputed from the new selected index, the item's position then still maps to cell
            // 1.
            offsetX.writeOffsetX(offsetX.readOffsetX() + (offsetXDelta * cellSizePx))

            val offsetYDelta = (draggedItem.readDraggedItem()!! / 3) - (draggedOverIndex / 3)
            offsetY.writeOffsetY(offsetY.readOffsetY() + (offsetYDelta * cellSizePx))

            // Item selection
            selectedIndex.writeSelectedIndex(draggedOverIndex)

            // Perform the swap
            val newPhotos = profileMedia.toMutableList().move(draggedItem.readDraggedItem()!!, draggedOverIndex)
            updatePhotos(newPhotos)
        }
        // This also stores null when the selection clears, so the next drag starts fresh.
        draggedItem.writeDraggedItem(draggedOverIndex)
    }
}
