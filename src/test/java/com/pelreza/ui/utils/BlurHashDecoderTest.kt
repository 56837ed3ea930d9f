/*
 * Decodes BlurHash strings into bitmaps with BlurHashDecoder.decode. Checks their colour against a
 * known mean, and checks that a truncated or null hash gives null.
 */
package com.pelreza.ui.utils

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlurHashDecoderTest {

    @Test
    fun imageAveragesToTheHashsMeanColour() {
        // The mean colour (DC component) of this hash is #979695.
        val bitmap = BlurHashDecoder.decode("LEHV6nWB2yk8pyo0adR*.7kCMdnj", 32, 32)!!
        val pixels = IntArray(32 * 32).also { bitmap.getPixels(it, 0, 32, 0, 0, 32, 32) }
        // The average of each channel over all 32 × 32 pixels must be within 3 of the mean.
        assertEquals(0x97.toDouble(), pixels.map(Color::red).average(), 3.0)
        assertEquals(0x96.toDouble(), pixels.map(Color::green).average(), 3.0)
        assertEquals(0x95.toDouble(), pixels.map(Color::blue).average(), 3.0)
    }

    @Test
    fun hashWithOnlyItsMeanColourIsFlat() {
        val bitmap = BlurHashDecoder.decode("00HV6n", 4, 4)!!
        // A single pixel must match exactly, because no other component alters it.
        assertEquals(Color.rgb(0x97, 0x96, 0x95), bitmap.getPixel(3, 2))
    }

    @Test
    fun hashOfTheWrongLengthGivesNoImage() {
        assertNull(BlurHashDecoder.decode("LEHV6nWB2yk8", 12, 12))
        assertNull(BlurHashDecoder.decode(null, 12, 12))
    }
}
