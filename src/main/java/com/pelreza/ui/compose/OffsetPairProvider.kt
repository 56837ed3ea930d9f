/*
 * Reads both offset states in one call, so a snapshotFlow built on it tracks both and emits them
 * as a pair.
 */
package com.pelreza.ui.compose

import androidx.compose.runtime.MutableState

internal class OffsetPairProvider(
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
) : () -> Pair<Float, Float> {
    override fun invoke(): Pair<Float, Float> =
        (offsetX.readOffsetX() to offsetY.readOffsetY())
}
