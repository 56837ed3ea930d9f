/*
 * Extends SwipeToRemoveHelper, passing it the context, adapter, title and message along with false
 * and an empty callback. It overrides label and onSwiped so that a swipe opens a dialog built for
 * that chat.
 */
package com.pelreza.ui.components.swipe_to_remove

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelreza.ui.R

/**
 * Handles left swipes on chats. The label drawn under the row and the dialog's two actions depend
 * on the swiped chat; cancelling puts the row back.
 */
class ChatSwipeToRemoveHelper<T, VH : RecyclerView.ViewHolder>(
    private val context: Context,
    private val labelOf: (position: Int) -> String,
    private val adapter: SwipeAdapter<T, VH>,
    private val title: (position: Int) -> String,
    private val message: (position: Int) -> String,
    private val options: (position: Int) -> Pair<Pair<String, () -> Unit>, Pair<String, () -> Unit>>
) : SwipeToRemoveHelper<T, VH>(context, adapter, title, message, false, {}) {

    override fun label(position: Int): String = labelOf(position)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Read once, so every lambda in the dialog refers to the position at the time of the
        // swipe.
        val position = viewHolder.adapterPosition
        // options yields two pairs of button text and action: the first becomes the positive
        // button and the second the neutral one.
        val (firstOption, secondOption) = options(position)
        // Whatever closes the dialog rebinds the rows, so the swiped row comes back unless its
        // chat was removed.
        MaterialAlertDialogBuilder(context)
            .setTitle(title(position))
            .setMessage(message(position))
            .setPositiveButton(firstOption.first) { _, _ -> firstOption.second() }
            .setNeutralButton(secondOption.first) { _, _ -> secondOption.second() }
            .setNegativeButton(R.string.dialog_button_cancel) { _, _ -> }
            .setOnDismissListener { adapter.notifyDataSetChanged() }
            .show()
    }
}
