package com.pelreza.ui.utils

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlin.math.abs

/**
 * A simple [MotionLayout] which allows to convert click to touch events on any registered listener
 */
class MotionLayoutWithTouch: MotionLayout {
    /**
     * Both are set together by setOnTouchHandler, which must run before the first touch:
     * dispatchTouchEvent reads touchHandlerView on every event.
     */
    private lateinit var touchHandler: (x: Float, y: Float) -> Boolean
    private lateinit var touchHandlerView: View
    /**
     * Down positions keyed by action index, read back on the matching up.
     */
    private val downMoveStart = mutableMapOf<Int, Pair<Float, Float>>()

    var handleTouch = false
    var handleTouchX = -1f
    var handleTouchY = -1f

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    fun setOnTouchHandler(touchHandler: (x: Float, y: Float) -> Boolean, touchHandlerView: View) {
        this.touchHandler = touchHandler
        this.touchHandlerView = touchHandlerView
    }

    /**
     * When ChildView triggers [dispatchTouchEvent], then [MotionLayout]'s [onInterceptTouchEvent] gets called. This
     * is a special case that we don't want to dispatch the event to ChildView.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                handleTouch = false
            }

            MotionEvent.ACTION_DOWN -> {
                handleTouchX = event.x
                handleTouchY = event.y
                handleTouch = false
            }

            MotionEvent.ACTION_MOVE -> {
                // The user moves the view and an operation is started
                val dx = event.x - handleTouchX
                val dy = event.y - handleTouchY
                // Past the slop the gesture is left to the children instead of MotionLayout, and
                // dispatchTouchEvent passes the down position to the handler.
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    handleTouch = true
                    return false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                handleTouch = false
            }
        }

        return super.onInterceptTouchEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val viewRect = Rect()
        touchHandlerView.getHitRect(viewRect)
        // getHitRect is in this layout's coordinates, the same space as the event's x and y.
        val isTouchInView = viewRect.contains(
            ev.getX(ev.actionIndex).toInt(),
            ev.getY(ev.actionIndex).toInt()
        )

        // Intercept events here
        if (isTouchInView) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downMoveStart[ev.actionIndex] = ev.getX(ev.actionIndex) to ev.getY(ev.actionIndex)
                }

                MotionEvent.ACTION_UP -> {
                    // If there was no start position the user gets cancelled since he moved the view
                    val (startX, startY) = downMoveStart.getOrElse(ev.actionIndex) { -1f to -1f  }
                    val endX = ev.getX(ev.actionIndex)
                    val endY = ev.getY(ev.actionIndex)
                    // With no recorded down the -1 fallback lands here and no tap is reported.
                    if (startX < 0f || startY < 0f) {
                        handleTouch = false
                    }
                    else if (abs(endX - startX) < 10f && abs(endY - startY) < 10f && ::touchHandler.isInitialized) {
                        // This was none movement -> touch event
                        handleTouch = true
                        handleTouchX = endX
                        handleTouchY = endY
                    }
                }
            }
        }

        // When the handler returns true the event is consumed and MotionLayout never sees it.
        if (handleTouch) {
            handleTouch = false
            if (touchHandler(handleTouchX, handleTouchY)) {
                return true
            }
        }

        return super.dispatchTouchEvent(ev)
    }
}
