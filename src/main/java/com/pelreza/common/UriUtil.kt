/*
 * Decodes an image Uri into a Bitmap through the content resolver, and returns null when decoding
 * throws an Exception.
 */
package com.pelreza.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

/**
 * @return converts a Uri to bitmap depending on the SDK version
 */
fun Uri.loadAsBitmap(context: Context): Bitmap? {
    return try {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Below API 28 the MediaStore helper is used, because ImageDecoder is only available
            // from that level.
            MediaStore.Images.Media.getBitmap(
                context.contentResolver,
                this
            )
        } else {
            val source =
                ImageDecoder.createSource(context.contentResolver, this)
            ImageDecoder.decodeBitmap(source)
        }
    } catch (e: Exception) {
        null
    }
}
