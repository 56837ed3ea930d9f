/*
 * Reads the selection state, giving snapshotFlow a source that re-emits when the selection
 * changes.
 */
package com.pelreza.ui.compose

import androidx.compose.runtime.MutableState

internal class SelectedIndexProvider(
    private val selectedIndex: MutableState<Int?>,
) : () -> Int? {

    override fun invoke(): Int? = selectedIndex.readSelectedIndex()
}
