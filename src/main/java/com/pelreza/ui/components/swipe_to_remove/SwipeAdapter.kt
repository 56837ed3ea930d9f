/*
 * Declares a RecyclerView ListAdapter base whose subclasses answer, for each adapter position,
 * whether that row may be swiped, while list diffing stays with the DiffUtil callback passed in.
 */
package com.pelreza.ui.components.swipe_to_remove

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows SwipeToRemoveHelper may swipe away, row by row.
 */
abstract class SwipeAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    abstract fun isItemSwipeable(position: Int): Boolean
}
