/*
 * Creates an offscreen render target: an RGBA texture of the given size with linear filtering,
 * attached as the colour buffer of a new framebuffer object. bind() sends later drawing into it,
 * and bindTexture() lets a later pass sample what was drawn.
 */
package com.pelreza.ui.utils.gles2

import android.opengl.GLES20

/**
 * ASSUMES A VALID OPEN GL ES CONTEXT EXISTS!!
 * A rgba framebuffer texture with linear filtering
 */
class Framebuffer(width: Int, height: Int){

    private val framebuffer: Int
    private val frameTexture: Int

    init {
        // GL never hands out 0 as a texture name, so 0 here means generation failed, usually
        // because no context is current.
        frameTexture = IntArray(1).also { GLES20.glGenTextures(1, it, 0) }[0].run {
            if(this == 0){
                throw IllegalStateException("Framebuffer texture wasn't created, is the gl context correct?")
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this)
            // A null data pointer only allocates width × height RGBA storage, so the contents stay
            // undefined until something renders into the framebuffer.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            // Unbinding here keeps later texture calls from changing this attachment by accident.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
            this
        }

        framebuffer = IntArray(1).also { GLES20.glGenFramebuffers(1, it, 0) }[0].run {
            if(this == 0){
                throw IllegalStateException("Framebuffer wasn't created, is the gl context correct?")
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this)
            // The framebuffer is left bound after construction, so any drawing that follows goes
            // into this texture until another framebuffer is bound.
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTexture, 0);
            this
        }

    }

    fun bind(){
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)
    }

    fun bindTexture(){
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture)
    }

}
