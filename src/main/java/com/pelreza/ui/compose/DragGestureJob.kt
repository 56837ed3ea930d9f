/*
 * Installs long-press-then-drag detection on a pointer input scope and wires each phase to a
 * handler. The start picks the grid cell under the finger, and each move accumulates offsets. End
 * and cancel both reset the offsets and clear the selection. All handlers write into the offset
 * and selection states passed in here.
 */
package com.pelreza.ui.compose

import android.content.Context

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

import com.pelreza.domain.model.LocalProfileMedia

internal class DragGestureJob(
    private val cellSizePx: Float,
    private val profileMedia: List<LocalProfileMedia>,
    private val context: Context,
    private val selectedIndex: MutableState<Int?>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
) {

    /**
     * Suspends while gestures are being detected, so it keeps running until the calling coroutine
     * is cancelled.
     */
    suspend operator fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectDragGesturesAfterLongPress(
            onDragStart = DragOffsetHandler(cellSizePx, profileMedia, context, selectedIndex),
            onDragEnd = DragResetAction(offsetX, offsetY, selectedIndex),
            onDragCancel = DragResetAction(offsetX, offsetY, selectedIndex),
            onDrag = DragChangeHandler(offsetX, offsetY)
        )
    }
}
