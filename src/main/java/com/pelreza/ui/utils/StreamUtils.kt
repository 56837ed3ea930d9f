/*
 * Reads the stream to its end in 1024-byte chunks, collects the bytes in memory and decodes them
 * as UTF-8, without closing the stream.
 */
package com.pelreza.ui.utils

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets

object StreamUtils {

    fun InputStream.readToString(): String {
        val result = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len: Int
        while (read(buffer).also { len = it } != -1) {
            result.write(buffer, 0, len)
        }
        return result.toString(StandardCharsets.UTF_8.name())
    }
}
