/*
 * Draws a sticky section header over a RecyclerView and turns taps on it into clicks. onDrawOver
 * finds the first visible row, and getHeaderView finds and binds that row's section header in a
 * view holder kept off the list. currentHeader is shared state: the touch listener added at
 * construction reads it to decide whether a press lands on the header.
 */
package com.pelreza.ui.components.sticky_recycler_view

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Pins the header of the section at the top of the list over the list, pushed up by the next
 * header as it arrives. A tap on the pinned header goes to onHeaderClick with its position.
 */
class HeaderItemDecoration(
    parent: RecyclerView,
    private val shouldFadeOutHeader: Boolean,
    private val isHeader: (itemPosition: Int) -> Boolean,
    private val onHeaderClick: (itemPosition: Int) -> Unit
) : RecyclerView.ItemDecoration() {

    /**
     * Position and holder of the header drawn last. Reused while the section stays the same, and
     * cleared when no header precedes the top row.
     */
    private var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        parent.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // Only this decoration while it is on the list takes touches; a removed one lets them pass.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
                e.action == MotionEvent.ACTION_DOWN &&
                    (0 until rv.itemDecorationCount).any { rv.getItemDecorationAt(it) === this@HeaderItemDecoration } &&
                    currentHeader?.let { e.y <= it.second.itemView.bottom } == true

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                if (e.action == MotionEvent.ACTION_UP) currentHeader?.let { onHeaderClick(it.first) }
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // An empty list draws nothing.
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        val header = getHeaderView(topPosition, parent) ?: return

        // The next header touching the pinned one's bottom pushes it up by the overlap.
        val contactPoint = header.bottom + parent.paddingTop
        // Finds the visible row spanning the pinned header's bottom edge. For example, with a
        // 100px header and no padding, that is a row running from 60 to 160.
        val childInContact = (0 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { it.top <= contactPoint && it.bottom > contactPoint }
        // Only a different header pushes; the pinned section's own header row lying under it does
        // not.
        val pushed = childInContact != null &&
            parent.getChildAdapterPosition(childInContact) != currentHeader?.first &&
            isHeader(parent.getChildAdapterPosition(childInContact))
        val top = if (pushed) childInContact!!.top - header.height else parent.paddingTop
        // Example: height 100 and the next header's top at 60 give top -40 and alpha 255*60/100 =
        // 153. The coercion below keeps the value between 0 and 255.
        val alpha = if (shouldFadeOutHeader && pushed) 255 * (top + header.height) / header.height else 255

        val count = c.save()
        c.translate(0f, top.toFloat())
        // Draws the header into a layer faded by alpha; restoreToCount then undoes both the layer
        // and the translation.
        c.saveLayerAlpha(0f, 0f, header.width.toFloat(), header.height.toFloat(), alpha.coerceIn(0, 255))
        header.draw(c)
        c.restoreToCount(count)
    }

    /**
     * The header of the section holding itemPosition, bound again on each draw so it shows the
     * section's current state.
     */
    private fun getHeaderView(itemPosition: Int, parent: RecyclerView): View? {
        val adapter = parent.adapter ?: return null
        if (itemPosition == RecyclerView.NO_POSITION) return null
        // Walks up from the top row to the nearest header at or above it. If there is none, the
        // pinned state is cleared, so taps pass through to the list.
        val headerPosition = (itemPosition downTo 0).firstOrNull(isHeader) ?: return null.also { currentHeader = null }
        // A new holder is created only when the section changes.
        val holder = currentHeader?.takeIf { it.first == headerPosition }?.second
            ?: adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, headerPosition)
        currentHeader = headerPosition to holder

        val view = holder.itemView
        // A match_parent header gets the list's width minus its horizontal padding. The height is
        // measured unbounded, so the header takes its own height.
        val widthSpec = ViewGroup.getChildMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )
        val heightSpec = ViewGroup.getChildMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED),
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )
        view.measure(widthSpec, heightSpec)
        // Laid out at y 0; onDrawOver applies the vertical offset through the canvas.
        view.layout(parent.paddingLeft, 0, parent.paddingLeft + view.measuredWidth, view.measuredHeight)
        return view
    }
}
