/*
 * Copies a float array into a direct FloatBuffer in native byte order.
 */
package com.pelreza.ui.utils

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Buffer utils.
 */
object BufferUtils {
    fun FloatArray.toFloatBuffer(): FloatBuffer {
        val vertexByteBuffer = ByteBuffer.allocateDirect(this.size * Float.SIZE_BYTES)

        vertexByteBuffer.order(ByteOrder.nativeOrder())

        val floatBuffer = vertexByteBuffer.asFloatBuffer()
        floatBuffer.put(this)
        // Rewinding after the put lets readers start at the first element.
        floatBuffer.position(0)

        return floatBuffer
    }
}
