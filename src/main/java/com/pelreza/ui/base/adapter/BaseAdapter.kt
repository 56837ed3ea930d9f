/*
 * Subclasses supply row identity through areItemsTheSame and do their own binding. The list
 * changes only through update, which diffs the old list against the new one.
 */
package com.pelreza.ui.base.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over a replaceable list; update dispatches only the rows that changed, told apart by
 * areItemsTheSame and compared with equals.
 */
abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var items: List<T> = emptyList()
        private set

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    override fun getItemCount() = items.size

    fun update(newItems: List<T>) {
        val oldItems = items
        // items switches before the diff is dispatched, so bind calls triggered by the
        // notifications read the new list. The callback still reads the captured oldItems.
        items = newItems
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                areItemsTheSame(oldItems[oldPosition], newItems[newPosition])
            // Rows that match by identity but differ by equals are reported as changed and bound
            // again.
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition] == newItems[newPosition]
        }).dispatchUpdatesTo(this)
    }
}
