/*
 * Checks that regularTypefaceHighlightColour returns text with exactly one ForegroundColorSpan and
 * one CustomTypefaceSpan, and that the colour span runs from the given index to the end of the
 * text.
 */
package com.pelreza.common.spannables

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomSpannablesTest {
    private val spannables = CustomSpannables(RuntimeEnvironment.getApplication())

    @Test
    fun highlightsWithTheAppsBlueAndFontOverTheGivenRange() {
        val text = spannables.regularTypefaceHighlightColour("Hello wingman", 6)

        val colour = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(Color.parseColor("#2F80ED"), colour.foregroundColor)
        // "Hello wingman" has 13 characters, so a start of 6 makes the span cover "wingman", from
        // 6 to 13.
        assertEquals(6, text.getSpanStart(colour))
        assertEquals(text.length, text.getSpanEnd(colour))
        assertNotNull(text.getSpans(0, text.length, CustomTypefaceSpan::class.java).single())
    }
}
