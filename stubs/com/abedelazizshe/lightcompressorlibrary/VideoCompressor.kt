/*
 * Stand-in for LightCompressor (not served here). Android offers no simple transcoder, so start()
 * does a plain copy of the source to the destination (no re-encoding: quality, bit rate and
 * resolution settings have no effect) on a background thread, reporting onStart, onProgress and
 * then onSuccess, or onFailure with the exception's message; onStart, onSuccess and onFailure are
 * called on the main looper, onProgress on the copying thread, as in the real library.
 */
package com.abedelazizshe.lightcompressorlibrary

import android.os.Handler
import android.os.Looper
import java.io.File
import kotlin.concurrent.thread

interface CompressionListener {
    fun onStart()
    fun onSuccess()
    fun onFailure(failureMessage: String)
    fun onProgress(percent: Float)
    fun onCancelled()
}

enum class VideoQuality { MEDIUM }

/**
 * Has no cancel(), unlike LightCompressor's VideoCompressor, so onCancelled is never called here.
 */
object VideoCompressor {
    fun start(
        srcPath: String,
        destPath: String,
        listener: CompressionListener,
        quality: VideoQuality,
        isMinBitRateEnabled: Boolean,
        keepOriginalResolution: Boolean
    ) {
        val main = Handler(Looper.getMainLooper())
        main.post { listener.onStart() }
        thread {
            try {
                val source = File(srcPath)
                source.inputStream().use { input ->
                    File(destPath).outputStream().use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var copied = 0L
                        while (true) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            copied += count
                            listener.onProgress(100f * copied / source.length())
                        }
                    }
                }
                main.post { listener.onSuccess() }
            } catch (e: Exception) {
                main.post { listener.onFailure(e.message ?: e.toString()) }
            }
        }
    }
}
