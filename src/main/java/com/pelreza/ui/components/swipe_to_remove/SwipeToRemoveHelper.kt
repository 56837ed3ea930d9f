/*
 * Turns a leftward swipe on a RecyclerView row into a confirm-before-remove step, as an
 * ItemTouchHelper callback built from an adapter, dialog text providers and a removal callback.
 * getMovementFlags lets only rows the adapter marks swipeable move. onMove refuses drags. While a
 * row slides, onChildDraw paints a red strip with a label behind it and scales the slide so the
 * row stops short. When the swipe completes, onSwiped opens a MessageDialog whose buttons either
 * rebind the rows or hand the position to removeCallback.
 */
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
import com.pelreza.ui.R
import com.pelreza.ui.components.dialog.MessageDialog

/**
 * With 0 drag directions and LEFT as the only swipe direction, rows can be swiped right-to-left
 * but never reordered.
 */
open class SwipeToRemoveHelper<T, VH : RecyclerView.ViewHolder>(
    private val context: Context,
    private val adapter: SwipeAdapter<T, VH>,
    private val title: (position: Int) -> String,
    private val message: (position: Int) -> String,
    private val oneButton: Boolean,
    private val removeCallback: (position: Int) -> Unit
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT
) {

    /**
     * These are lazy, so the colour, strip size and font are resolved from context on the first
     * draw and reused for every later frame.
     */
    private val background by lazy {
        ColorDrawable(ContextCompat.getColor(context, R.color.brick_red))
    }

    /**
     * This is the width in pixels of the uncovered strip, SIZE_MAX_IN_DP scaled by screen density;
     * for example, 100dp at density 2.0 gives 200px.
     */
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

    /** The text drawn in the uncovered strip of the row at this position. */
    protected open fun label(position: Int): String = LABEL

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Entries the adapter marks as not swipeable get no movement flags
        return if (!adapter.isItemSwipeable(viewHolder.adapterPosition)) {
            // The idle state with no directions yields zero flags, which disables both swipe and
            // drag for this row.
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
        // With oneButton the dialog only informs: its OK button rebinds every row, so the swiped
        // row slides back and nothing is removed.
        if (oneButton) {
            MessageDialog(
                context = context,
                title = title(viewHolder.adapterPosition),
                message = message(viewHolder.adapterPosition),
                button1Title = R.string.dialog_button_ok,
                onButton1Click = {
                    adapter.notifyDataSetChanged()
                }
            )
        } else {
            // Cancel rebinds the rows to restore the swiped one. Yes passes the position read at
            // click time to removeCallback and does not notify the adapter itself.
            MessageDialog(
                context = context,
                title = title(viewHolder.adapterPosition),
                message = message(viewHolder.adapterPosition),
                button1Title = R.string.dialog_button_cancel,
                onButton1Click = {
                    adapter.notifyDataSetChanged()
                },
                button2Title = R.string.dialog_button_yes,
                onButton2Click = {
                    removeCallback(viewHolder.adapterPosition)
                },
                secondaryBtnBold = true
            )
        }.show()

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
        // This scales the slide so a full-width swipe moves the row only labelSize pixels; with
        // labelSize 200px and width 1000px, a dX of -500 becomes -100.
        val newDx = (labelSize / itemView.width) * dX

        val position = viewHolder.adapterPosition
        // The strip is drawn only while the row sits left of its resting place and still has an
        // adapter position, because label needs a valid index.
        if (itemView.translationX < 0 && position != RecyclerView.NO_POSITION) {
            // The strip spans from the row's shifted right edge to its original right edge,
            // filling exactly the gap the row has uncovered.
            background.setBounds(
                itemView.right + itemView.translationX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
            )
            background.draw(c)

            val text = label(position)
            val textBounds = Rect().apply { paint.getTextBounds(text, 0, text.length, this) }
            // The x value centres the text in the rightmost labelSize-wide band. The y value
            // aligns the glyphs' centre with the row's middle, since exactCenterY is measured from
            // the baseline and is negative above it.
            c.drawText(
                text,
                itemView.right - labelSize + (labelSize - textBounds.width()) / 2,
                (itemView.bottom + itemView.top) / 2f - textBounds.exactCenterY(),
                paint
            )
        }

        // The scaled newDx, not the raw dX, goes to the default drawing, which sets the
        // translationX that the next frame reads.
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            newDx,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun getAnimationDuration(
        recyclerView: RecyclerView,
        animationType: Int,
        animateDx: Float,
        animateDy: Float
    ): Long {
        // The same fixed duration applies to every animation type this helper is asked about.
        return ANIMATION_DURATION_MILLI
    }

    companion object {
        private const val SIZE_MAX_IN_DP = 100
        private const val ANIMATION_DURATION_MILLI = 100L
        private const val LABEL = "Remove"
    }
}
