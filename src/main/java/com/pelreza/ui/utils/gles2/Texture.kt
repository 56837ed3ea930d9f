/*
 * Uploads a Bitmap into a new 2D texture at mip level 0 with linear minification. The texture
 * stays bound afterwards, and bind() rebinds it for drawing.
 */
package com.pelreza.ui.utils.gles2

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

class Texture(bitmap: Bitmap){

    private val texture = IntArray(1).also { GLES20.glGenTextures(1, it, 0) }[0].run {
        if(this == 0){
            throw IllegalStateException("Texture wasn't created, is the gl context correct?")
        }

        this
    }

    init {
        bind()

        // The default min filter needs mipmaps, which this texture lacks, so LINEAR keeps it
        // samplable.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
    }

    fun bind(){
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
    }

}
