/*
 * Starts a medium-quality compression of a video file into a destination file through the
 * VideoCompressor library, passing both file paths and the caller's listener.
 */
package com.pelreza.common

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import java.io.File

object VideoHandler {
    fun compressVideo(videoFile: File, destinationFile: File, listener: CompressionListener) {
        VideoCompressor.start(
            videoFile.path,
            destinationFile.path,
            listener,
            VideoQuality.MEDIUM,
            false,
            true
        )
    }
}
