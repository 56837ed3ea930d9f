/*
 * Reorders photos during a drag by moving the item in the view model and in the adapter at the
 * same pair of positions, so the data and the display stay in step.
 */
package com.pelreza.ui.notifications

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the user drag photos in the grid to reorder them; swiping is off.
 */
class SimpleItemTouchCallback(private val activity: EditPhotosActivity) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
    0
) {
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        activity.viewModel.movePhoto(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        activity.adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // True tells ItemTouchHelper the move was applied, so the drag continues from the new
        // position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
