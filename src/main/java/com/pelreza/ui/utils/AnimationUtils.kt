/*
 * Extension functions that show or hide a view with its ViewPropertyAnimator. When no duration is
 * given, they use the platform long animation time. Show functions set a starting value, make the
 * view visible and animate to the resting state. Hide functions animate away and change visibility
 * in an end listener. Functions that need height wait for post so the view has been laid out. The
 * show functions call setListener(null) to clear a listener left on the shared animator by an
 * earlier hide. Without that, the old end callback would hide the view again.
 */
package com.pelreza.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Animation utils for views.
 */

fun View.fadeIn(duration: Long? = null, startDelay: Long = 0) {
    val finalDuration = duration ?: resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    // The fade always restarts from fully transparent, even if the view was partly visible.
    alpha = 0f
    visibility = View.VISIBLE
    animate()
        .alpha(1f)
        .setDuration(finalDuration)
        .setStartDelay(startDelay)
        .setListener(null)
}

fun View.fadeOut(duration: Long? = null, gone: Boolean = true, onAnimationFinished: (() -> Unit)? = null) {
    val finalDuration = duration ?: resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    animate()
        .alpha(0f)
        .setDuration(finalDuration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Alpha is restored after hiding so that a later plain visibility change shows the
                // view fully opaque.
                alpha = 1f
                visibility = if (gone) View.GONE else View.INVISIBLE
                onAnimationFinished?.invoke()
            }
        })
}

fun View.translateIn(duration: Long? = null) {
    val finalDuration = duration ?: resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    // Height is only known after layout, so the start offset is applied on the next frame, and
    // the animation starts from it there.
    post {
        // The view starts one full height above its place. For example, a 120 px view starts at
        // -120 and slides to 0.
        translationY = -height.toFloat()
        visibility = View.VISIBLE

        animate()
            .translationY(0f)
            .setDuration(finalDuration)
            .setListener(null)
    }
}

fun View.translateOut(duration: Long? = null) {
    val finalDuration = duration ?: resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    // Height is read immediately, so the view must already be laid out. With a height of 0 it does
    // not move but still becomes GONE at the end.
    animate()
        .translationY(-height.toFloat())
        .setDuration(finalDuration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })
}

fun View.growIn(duration: Long? = null) {
    val finalDuration = duration ?: resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    post {
        scaleY = 0f
        // scaleY shrinks about the pivot, which is the centre by default. Shifting up by half the
        // height puts the collapsed line at the top edge. For example, a 100 px view starts at
        // -50, so it appears to grow downward.
        translationY = -height / 2f
        visibility = View.VISIBLE

        animate()
            .scaleY(1f)
            .translationY(0f)
            .setDuration(finalDuration)
            .setListener(null)
    }
}

fun View.shrinkOut(duration: Long? = null, gone: Boolean = true) {
    val finalDuration = duration ?: resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    post {
        scaleY = 1f
        translationY = 0f
        visibility = View.VISIBLE
    }
    // This mirrors growIn: the view scales to 0 while moving up half its height, so it collapses
    // toward its top edge.
    animate()
        .scaleY(0f)
        .translationY(-height / 2f)
        .setDuration(finalDuration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = if (gone) View.GONE else View.INVISIBLE
            }
        })
}
