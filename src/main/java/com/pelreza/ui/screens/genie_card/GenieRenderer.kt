/*
 * Animates a bitmap bending along curved card geometry over a fixed time, using the GLSurfaceView
 * renderer callbacks. onSurfaceCreated compiles the shaders, sets the view matrix and uploads the
 * bitmap as a texture. onSurfaceChanged builds the projection and an offscreen framebuffer, and
 * precomputes one vertex buffer and one texture-coordinate buffer per animation step from
 * GenieMath. onDrawFrame picks a step from elapsed time, draws the curved card into the
 * framebuffer, then draws that framebuffer to the screen as a full-screen quad with a cutoff
 * uniform. The callbacks must run in that order, since each reads lateinit fields set by the one
 * before it.
 */
package com.pelreza.ui.screens.genie_card

import android.content.res.Resources
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix

import com.pelreza.ui.R
import com.pelreza.ui.utils.BufferUtils
import com.pelreza.ui.utils.StreamUtils
import com.pelreza.ui.utils.gles2.Framebuffer
import com.pelreza.ui.utils.gles2.Shader
import com.pelreza.ui.utils.gles2.Texture

import java.nio.FloatBuffer

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Number of animation steps; buffers are built for progress 0 to FRAME_TOTAL inclusive, so 121
 * entries exist.
 */
private const val FRAME_TOTAL = 120

class GenieRenderer(
    private val resources: Resources,
    private val genMath: (Int, Int) -> GenieMath,
    private val bitmap: Bitmap,
    private val animCutoff: Int,
    private val duration: Int,
    private val animReady: () -> Unit,
    private val animFinishedCallback: () -> Unit
) : GLSurfaceView.Renderer {

    // matrices
    private val vMatrix = FloatArray(16)
    private val projMatrix = FloatArray(16)
    /**
     * Holds projMatrix × vMatrix, computed in onSurfaceChanged and used as the MVP uniform in both
     * draw passes.
     */
    private val vPMatrix = FloatArray(16)

    // texture
    private lateinit var texture: Texture
    /**
     * One buffer per step, at the same index as the matching entry in vertexBuffers.
     */
    private val textureCoordBuffers = mutableListOf<FloatBuffer>()

    // vertex buffers
    private val vertexBuffers = mutableListOf<FloatBuffer>()
    /**
     * Set once from the first generated step (float count / 3) and reused as the draw count for
     * every step.
     */
    private var vertexCount = 0

    // shader
    private lateinit var shader: Shader

    // framebuffer
    private lateinit var framebuffer: Framebuffer

    // quad buffer
    private lateinit var quadBuffer: FloatBuffer
    /**
     * Geometry and texture coordinates for the second pass, which copies the framebuffer to the
     * screen.
     */
    private lateinit var quadCoordsBuffer: FloatBuffer

    // animation
    private var cutoff: Float = 0.0f
    /**
     * -1 marks that no frame has been drawn yet; after that it holds elapsed time scaled to
     * 0..FRAME_TOTAL.
     */
    private var animStep: Float = -1.0f

    /**
     * Time at which the animation started
     */
    private var startTime: Long = 0L

    /**
     * Built in onSurfaceChanged from the surface width and height.
     */
    private lateinit var genieMath: GenieMath


    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        // set clear color
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
        // enable cull face
        GLES20.glEnable(GL10.GL_CULL_FACE)
        GLES20.glCullFace(GL10.GL_BACK)

        // load shaders
        val vShaderIS = resources.openRawResource(R.raw.genie_vertex)
        // Shader sources are read from raw resources as text before being compiled together.
        val vShaderString = with(StreamUtils) { vShaderIS.readToString() }
        val fShaderIS = resources.openRawResource(R.raw.genie_fragment)
        val fShaderString = with(StreamUtils) { fShaderIS.readToString() }
        shader = Shader(vShaderString, fShaderString)

        // prepare model view matrix
        Matrix.setLookAtM(
            vMatrix, 0,
            0.0f, 0.0f, -3.0f,
            0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f
        )

        // prepare texture
        texture = Texture(bitmap)
        // magnification, minification filters
        GLES20.glTexParameteri(
            GL10.GL_TEXTURE_2D,
            GL10.GL_TEXTURE_MIN_FILTER,
            GL10.GL_NEAREST
        )
        // Texture parameters apply to whichever texture is bound to GL_TEXTURE_2D at this point;
        // the unbind below follows them.
        GLES20.glTexParameteri(
            GL10.GL_TEXTURE_2D,
            GL10.GL_TEXTURE_MAG_FILTER,
            GL10.GL_NEAREST
        )
        GLES20.glBindTexture(GL10.GL_TEXTURE_2D, 0)

    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        // create framebuffer
        framebuffer = Framebuffer(width = width, height = height)

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
        // set current framebuffer to the screen
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        // set viewport
        GLES20.glViewport(0, 0, width, height)

        // Near plane 3 matches the camera's distance of 3 from the origin, so x and y from -1 to 1
        // on the z = 0 plane fill the whole viewport.
        Matrix.frustumM(
            projMatrix,
            0,
            -1.0f,
            1.0f,
            -1f,
            1f,
            3.0f,
            7.0f
        )

        Matrix.multiplyMM(vPMatrix, 0, projMatrix, 0, vMatrix, 0)

        // Converts animCutoff from pixels below the top edge to clip-space y (1 top, -1 bottom);
        // e.g. height 2000, animCutoff 500 gives 1 - 0.5 = 0.5.
        cutoff = 1 - (animCutoff / height.toFloat() * 2)

        genieMath = genMath.invoke(width, height)

        // The inclusive range yields progress 0, 1/120, …, 1.0.
        for (i in 0..FRAME_TOTAL) {
            val progress = i / FRAME_TOTAL.toFloat()

            val vb = genieMath.generateCardCurveGeometry(progress)
            if (vertexCount == 0) {
                vertexCount = vb.size / 3
            }
            vertexBuffers.add(with(BufferUtils) { vb.toFloatBuffer() })

            val tb = genieMath.generateCardCurveTextureCoords(progress)
            textureCoordBuffers.add(with(BufferUtils) { tb.toFloatBuffer() })
        }


        // Two triangles covering -1..1 on the z = 0 plane, which the projection above maps to the
        // full screen.
        val quadBufferData = floatArrayOf(
            -1.0f, -1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f,
            -1.0f, -1.0f, 0.0f,
            1.0f, 1.0f, 0.0f,
            1.0f, -1.0f, 0.0f
        )
        quadBuffer = with(BufferUtils) { quadBufferData.toFloatBuffer() }

        // u runs opposite to x, matching the mirrored x axis of a view that looks along +z.
        val quadCoordsData = floatArrayOf(
            1.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f
        )
        quadCoordsBuffer = with(BufferUtils) { quadCoordsData.toFloatBuffer() }

    }

    override fun onDrawFrame(gl: GL10) {
        // On the first frame the timer starts and animReady fires, so the animation is timed from
        // its first draw.
        if (animStep == -1.0f) {
            // -1 means it is the first frame, start timer
            startTime = System.currentTimeMillis()
            animReady.invoke()
        }

        // update animation
        animStep = (System.currentTimeMillis() - startTime).let {
            // duration is in milliseconds; e.g. duration 1000 and 500 ms elapsed give 500 / 1000 ×
            // 120 = 60.
            it.toFloat() / duration * FRAME_TOTAL
        }

        // if the animation finishes, return
        if (animStep >= FRAME_TOTAL) {
            // Called again on every later frame, since animStep stays at or above FRAME_TOTAL;
            // nothing is drawn from then on.
            animFinishedCallback.invoke()
            return
        }

        // bind framebuffer and clear it
        framebuffer.bind()
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        shader.bind()

        // set vpMatrix
        val mShaderMVPMat = shader.getUniform("uMVPMatrix")
        GLES20.glUniformMatrix4fv(
            mShaderMVPMat,
            1,
            false,
            vPMatrix,
            0
        )
        // set cutoff to a small enough value
        val mShaderCutoff = shader.getUniform("cutoff")
        // -1000 lies far below the -1..1 clip-space range that cutoff is expressed in.
        GLES20.glUniform1f(mShaderCutoff, -1000.0f)

        val aPositionHandle = "vPosition"
        shader.enableVertexAttribArray(aPositionHandle)
        // Stride 12 is 3 floats × 4 bytes; toInt() truncates, e.g. 59.9 picks buffer 59, and the
        // earlier return keeps the index below FRAME_TOTAL.
        shader.vertexAttribPointer(
            name = aPositionHandle,
            size = 3,
            type = GLES20.GL_FLOAT,
            normalized = false,
            stride = 12,
            ptr = vertexBuffers[animStep.toInt()]
        )

        val aTextureCoordinateHandle = "a_TexCoordinate"
        // texture coordinate buffer
        shader.enableVertexAttribArray(aTextureCoordinateHandle)
        // Stride 8 is 2 floats × 4 bytes, using the same step index as the positions.
        shader.vertexAttribPointer(
            name = aTextureCoordinateHandle,
            size = 2,
            type = GLES20.GL_FLOAT,
            normalized = false,
            stride = 8,
            ptr = textureCoordBuffers[animStep.toInt()]
        )


        // The card is drawn as one triangle strip of vertexCount vertices, so GenieMath's geometry
        // must be in strip order.
        texture.bind()

        // draw
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount)

        // bind default framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        // The second pass draws to the screen.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        // The attribute arrays stay enabled; only their pointers are switched to the quad.
        shader.vertexAttribPointer(
            name = aPositionHandle,
            size = 3,
            type = GLES20.GL_FLOAT,
            normalized = false,
            stride = 12,
            ptr = quadBuffer
        )
        shader.vertexAttribPointer(
            name = aTextureCoordinateHandle,
            size = 2,
            type = GLES20.GL_FLOAT,
            normalized = false,
            stride = 8,
            ptr = quadCoordsBuffer
        )

        // set cut off
        GLES20.glUniform1f(shader.getUniform("cutoff"), cutoff)

        // The quad samples the framebuffer's texture, which now holds the curved card, while the
        // real cutoff is applied.
        framebuffer.bindTexture()

        // draw quad
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6)

        // Disabling both arrays leaves the attribute state as the next frame expects it before it
        // enables them again.
        shader.disableVertexAttribArray(aPositionHandle)
        shader.disableVertexAttribArray(aTextureCoordinateHandle)
    }

}
