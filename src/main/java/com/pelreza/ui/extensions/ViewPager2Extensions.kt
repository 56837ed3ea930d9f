/*
 * Attaches a touch listener to the pager's inner RecyclerView that records where each gesture
 * starts and, on every move, compares horizontal against vertical travel to set the ViewGroup
 * parent's disallow-intercept flag. The cast assumes the pager's first child is that RecyclerView.
 */
package com.pelreza.ui.extensions

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Keeps sideways swipes in the pager: while a finger moves more sideways than up or down, the
 * scrolling and motion layouts around it are asked not to take the gesture.
 */
fun ViewPager2.enableSwipeGestureDetection() {
    // Captured by the listener and shared across events; overwritten at every ACTION_DOWN.
    var startX = 0f
    var startY = 0f
    (getChildAt(0) as RecyclerView).addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = e.x
                    startY = e.y
                }
                // parent here is the ViewPager2's parent; recomputed each move, so dx 30 and dy 10
                // block interception, and dx 5 and dy 20 allow it again.
                MotionEvent.ACTION_MOVE ->
                    parent.requestDisallowInterceptTouchEvent(abs(e.x - startX) > abs(e.y - startY))
            }
            // Never intercepts, so the RecyclerView keeps getting every event and scrolls as
            // usual.
            return false
        }
    })
}
