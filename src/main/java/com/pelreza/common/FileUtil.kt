/*
 * Copies an input stream into a new temp file in the app cache directory; CommonModule.init must
 * have run first.
 */
package com.pelreza.common

import java.io.File
import java.io.InputStream
import okio.buffer
import okio.sink
import okio.source

object FileUtil {

    fun saveTempFile(filename: String, extension: String, inputStream: InputStream): File {
        val tempFile = File.createTempFile(filename, ".$extension", CommonModule.config.context.cacheDir).apply {
            deleteOnExit()
        }

        val source = inputStream.source().buffer()
        val sink = tempFile.sink().buffer()
        // The nested use calls close both streams, even if writeAll throws.
        source.use { src -> sink.use { dest -> dest.writeAll(src) } }

        return tempFile
    }
}
