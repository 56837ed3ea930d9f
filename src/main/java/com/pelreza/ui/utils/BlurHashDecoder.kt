/*
 * Turns a BlurHash string into a bitmap. The first character gives the grid of cosine components,
 * the next gives their scale, and the following four give the average colour. Each pixel sums
 * every component weighted by its cosines in linear light, then converts back to sRGB.
 */
package com.pelreza.ui.utils

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/**
 * Decodes a BlurHash string into a small bitmap of the blurred photo.
 */
object BlurHashDecoder {
    /**
     * Base-83 digits: a character's index in this string is its value.
     */
    private const val CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#\$%*+,-.:;=?@[]^_{|}~"

    /**
     * Null for a null hash or one whose length does not match its component count.
     */
    fun decode(blurHash: String?, width: Int, height: Int, punch: Float = 1f): Bitmap? {
        if (blurHash == null || blurHash.length < 6) return null
        val sizeFlag = decode83(blurHash, 0, 1)
        // A size value of 21 gives numX 21 % 9 + 1 = 4 and numY 21 / 9 + 1 = 3. The hash must then
        // hold 4 + 2 * 12 = 28 characters: six for the header and average colour, plus two for
        // each of the other eleven components.
        val numX = sizeFlag % 9 + 1
        val numY = sizeFlag / 9 + 1
        if (blurHash.length != 4 + 2 * numX * numY) return null

        // Punch scales every non-average component, so values above 1 give stronger contrast.
        val maxAc = (decode83(blurHash, 1, 2) + 1) / 166f * punch
        val colors = Array(numX * numY) { i ->
            if (i == 0) decodeDc(decode83(blurHash, 2, 6))
            else decodeAc(decode83(blurHash, 4 + i * 2, 6 + i * 2), maxAc)
        }

        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                var r = 0f
                var g = 0f
                var b = 0f
                for (j in 0 until numY) {
                    for (i in 0 until numX) {
                        // Component (i, j) is a product of cosines; i = j = 0 gives 1 everywhere,
                        // so the average colour is the base of every pixel.
                        val basis = (cos(PI * x * i / width) * cos(PI * y * j / height)).toFloat()
                        val color = colors[i + j * numX]
                        r += color[0] * basis
                        g += color[1] * basis
                        b += color[2] * basis
                    }
                }
                pixels[x + y * width] = Color.rgb(linearToSrgb(r), linearToSrgb(g), linearToSrgb(b))
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun decode83(str: String, from: Int, to: Int): Int =
        (from until to).fold(0) { value, index -> value * 83 + CHARS.indexOf(str[index]) }

    private fun decodeDc(value: Int) = floatArrayOf(
        srgbToLinear(value shr 16), srgbToLinear((value shr 8) and 255), srgbToLinear(value and 255)
    )

    /**
     * Each value packs three base-19 digits, red highest; each digit is recentred to -1..1 and
     * squared with its sign kept.
     */
    private fun decodeAc(value: Int, maxAc: Float) = floatArrayOf(
        signedPow2((value / (19 * 19) - 9) / 9f) * maxAc,
        signedPow2((value / 19 % 19 - 9) / 9f) * maxAc,
        signedPow2((value % 19 - 9) / 9f) * maxAc
    )

    private fun signedPow2(value: Float) = (value * value).withSign(value)

    private fun srgbToLinear(value: Int): Float {
        val v = value / 255f
        return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
    }

    private fun linearToSrgb(value: Float): Int {
        val v = value.coerceIn(0f, 1f)
        return if (v <= 0.0031308f) (v * 12.92f * 255 + 0.5f).toInt()
        else ((1.055f * v.pow(1 / 2.4f) - 0.055f) * 255 + 0.5f).toInt()
    }
}
