package com.pelreza.ui.components.swipe_to_remove

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelreza.ui.R

/**
 * Handles left swipes on chats. The label drawn under the row and the dialog's two actions depend
 * on the swiped chat; cancelling puts the row back.
 */
class ChatSwipeToRemoveHelper<T, VH : RecyclerView.ViewHolder>(
    private val context: Context,
    private val label: (position: Int) -> String,
    private val adapter: SwipeAdapter<T, VH>,
    private val title: (position: Int) -> String,
    private val message: (position: Int) -> String,
    private val options: (position: Int) -> Pair<Pair<String, () -> Unit>, Pair<String, () -> Unit>>
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT
) {

    private val background by lazy {
        ColorDrawable(ContextCompat.getColor(context, R.color.brick_red))
    }

    private val labelSize by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            SIZE_MAX_IN_DP.toFloat(),
            context.resources.displayMetrics
        )
    }

    private val paint by lazy {
        Paint().apply {
            color = Color.WHITE
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                13F,
                context.resources.displayMetrics
            )
            typeface = ResourcesCompat.getFont(context, R.font.opensans_regular)
        }
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return if (!adapter.isItemSwipeable(viewHolder.adapterPosition)) {
            makeFlag(ItemTouchHelper.ACTION_STATE_IDLE, 0)
        } else super.getMovementFlags(recyclerView, viewHolder)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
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

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        // A full-width swipe moves the row only labelSize pixels, leaving room for the label.
        val newDx = (labelSize / itemView.width) * dX

        val position = viewHolder.adapterPosition
        if (itemView.translationX < 0 && position != RecyclerView.NO_POSITION) {
            background.setBounds(
                itemView.right + itemView.translationX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
            )
            background.draw(c)

            val text = label(position)
            val textBounds = Rect().apply { paint.getTextBounds(text, 0, text.length, this) }
            c.drawText(
                text,
                itemView.right - labelSize + (labelSize - textBounds.width()) / 2,
                (itemView.bottom + itemView.top) / 2f - textBounds.exactCenterY(),
                paint
            )
        }

        super.onChildDraw(c, recyclerView, viewHolder, newDx, dY, actionState, isCurrentlyActive)
    }

    override fun getAnimationDuration(
        recyclerView: RecyclerView,
        animationType: Int,
        animateDx: Float,
        animateDy: Float
    ): Long {
        return ANIMATION_DURATION_MILLI
    }

    companion object {
        private const val SIZE_MAX_IN_DP = 100
        private const val ANIMATION_DURATION_MILLI = 100L
    }
}
