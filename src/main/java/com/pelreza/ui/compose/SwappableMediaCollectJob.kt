/*
 * Watches the drag offsets and the selected index as snapshot flows and combines them into the
 * grid cell the dragged item is over. Each new target cell goes to SwappableMediaCollector, which
 * reorders the photos. That collector also writes back to the same offset and selection states,
 * which feed these flows again.
 */
package com.pelreza.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.pelreza.domain.model.LocalProfileMedia

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal class SwappableMediaCollectJob(
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val selectedIndex: MutableState<Int?>,
    private val cellSizePx: Float,
    private val profileMedia: List<LocalProfileMedia>,
    private val draggedItem: MutableState<Int?>,
    private val updatePhotos: (List<LocalProfileMedia>) -> Unit,
) {

    /**
     * Suspends in collect until the calling coroutine is cancelled.
     */
    suspend fun collectChanges() {
        val combiner = SwappableIndexCombiner(cellSizePx)
        // Both sources drop repeated values, and so does the combined result. As a result, the
        // collector runs only when the target cell changes, not on every pixel of movement.
        snapshotFlow(OffsetPairProvider(offsetX, offsetY))
            .distinctUntilChanged()
            .combine(
                snapshotFlow(SelectedIndexProvider(selectedIndex))
                    .distinctUntilChanged(),
                combiner::invoke
            )
            .distinctUntilChanged()
            .collect(
                SwappableMediaCollector(
                    profileMedia,
                    draggedItem,
                    cellSizePx,
                    updatePhotos,
                    offsetX,
                    offsetY,
                    selectedIndex,
                )
            )
    }
}
