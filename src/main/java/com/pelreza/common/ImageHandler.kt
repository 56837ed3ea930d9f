/*
 * Shrinks a profile bitmap to fit a square bound and encodes it as JPEG bytes. Large photos fit
 * within 1200 px at quality 95, and small ones fit within 120 px at quality 65.
 */
package com.pelreza.common

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import kotlin.math.min
import kotlin.math.roundToInt

object ImageHandler {
    private const val largeMaxImageSize = 1200f
    private const val smallMaxImageSize = 120f

    fun normalizeLargeProfilePhoto(bitmap: Bitmap): ByteArray =
        normalizeProfilePhoto(bitmap, 95, largeMaxImageSize)

    fun normalizeSmallProfilePhoto(bitmap: Bitmap): ByteArray =
        normalizeProfilePhoto(bitmap, 65, smallMaxImageSize)

    private fun normalizeProfilePhoto(bitmap: Bitmap, quality: Int, maxImageSize: Float): ByteArray {
        // Resize the bitmap
        var scaleFactor = min(maxImageSize / bitmap.getWidth(), maxImageSize / bitmap.getHeight())
        // Taking the smaller ratio keeps the aspect ratio: a 2400×1200 image with a 1200 bound
        // gets scale 0.5 and becomes 1200×600.
        var resizedWidth = (scaleFactor * bitmap.getWidth()).roundToInt()
        var resizedHeight = (scaleFactor * bitmap.getHeight()).roundToInt()

        val resizedBitmap = with(bitmap) {
            // Smaller images get a scale above 1, fail this test and are never upscaled.
            if (width > resizedWidth || height > resizedHeight) {
                Bitmap.createScaledBitmap(this, resizedWidth, resizedHeight, true)
            } else {
                // The image is copied so that the recycle below frees only the new bitmap and
                // never the caller's.
                this.copy(this.config, false)
            }
        }

        // Convert to byte array
        val stream = ByteArrayOutputStream()
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        val byteArray = stream.toByteArray()

        resizedBitmap.recycle()

        return byteArray
    }
}
