/*
 * Checks, in a Robolectric activity, that a slide and a grow, both given 500, are still partway
 * after 250 ms of a stepped clock.
 */
package com.pelreza.ui.utils

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class AnimationUtilsTest {
    @Test
    fun aSlideAndAGrowStartFromTheirOffsetAndAreUnderWayAtHalfTheirTime() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val (bar, menu) = List(2) { View(activity) }
        activity.setContentView(LinearLayout(activity).apply { listOf(bar, menu).forEach { addView(it, 100, 80) } })
        // Runs the pending layout so both views are 100 by 80 before the animations start.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(true) // frames come with the clock, as on a device, not all at once

        bar.translateIn(500)
        menu.growIn(500)
        // Twenty-five 10 ms steps reach 250 ms, half of 500.
        repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

        // The bounds stop one short of 0 and of -80, the bar's height, so neither an unmoved bar
        // nor a finished one passes.
        assertTrue(bar.translationY.toString(), bar.translationY in -79f..-1f)
        assertTrue(menu.scaleY.toString(), menu.scaleY in 0.01f..0.99f)
    }
}
