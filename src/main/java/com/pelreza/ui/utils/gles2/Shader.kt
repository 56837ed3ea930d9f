/*
 * Compiles a vertex shader and a fragment shader from source, then links them into one GL program.
 * Once linked, it records the location of every active attribute and uniform by name. The
 * constructor runs in this order: create the program, compile both stages, attach them, link, then
 * query the variables. Any failure throws with the driver's info log. Callers bind() the program
 * and then use the name-based wrappers, which throw IllegalArgumentException for names the linker
 * did not keep active.
 */
package com.pelreza.ui.utils.gles2

import android.opengl.GLES20
import timber.log.Timber
import java.nio.Buffer

/**
 * ASSUMES A VALID OPEN GL ES CONTEXT EXISTS!!
 */
class Shader(vertText: String, fragText: String){

    private val program: Int
    private val vertShader: Int
    private val fragShader: Int
    private val attribHandles: Map<String, Int>
    private val uniformHandles: Map<String, Int>

    init {
        program = GLES20.glCreateProgram().apply {
            if(this == 0){
                throw IllegalStateException("Program wasn't created, is the gl context correct?")
            }
        }

        vertShader = loadShader(GLES20.GL_VERTEX_SHADER, vertText)
        fragShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragText)

        GLES20.glAttachShader(program, vertShader)
        GLES20.glAttachShader(program, fragShader)
        GLES20.glLinkProgram(program)

        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
        // On a failed link the program is deleted before throwing, so no half-built program handle
        // escapes.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            val infoLog = GLES20.glGetProgramInfoLog(program)
            GLES20.glDeleteProgram(program)
            throw RuntimeException("Could not link program: " + infoLog)
        }

        // Active variables can only be queried on a successfully linked program, so this step must
        // come after the link check.
        populateVariableHandles().let {
            attribHandles = it.first
            uniformHandles = it.second
        }
    }

    private fun loadShader(type: Int, shaderCode: String): Int {
        return GLES20.glCreateShader(type).also { shader ->
            GLES20.glShaderSource(shader, shaderCode)
            GLES20.glCompileShader(shader)
            val compileStatus = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
            // A failed shader is deleted, and its log is carried in the exception.
            if (compileStatus[0] == GLES20.GL_FALSE) {
                val infoLog = GLES20.glGetShaderInfoLog(shader)
                GLES20.glDeleteShader(shader)
                throw RuntimeException("Could not compile program: " + infoLog)
            }
        }
    }

    private fun populateVariableHandles(): Pair<Map<String, Int>, Map<String, Int>> {
        // Index 0 receives the attribute count and index 1 the uniform count, one query each.
        val activeCounts = IntArray(2)

        GLES20.glGetProgramiv(program, GLES20.GL_ACTIVE_ATTRIBUTES, activeCounts, 0)
        GLES20.glGetProgramiv(program, GLES20.GL_ACTIVE_UNIFORMS, activeCounts, 1)

        // Names are read into this reused buffer, which holds up to 1024 bytes including the
        // terminator. Both loops share it.
        val nameSize = 1024
        val name = ByteArray(nameSize)
        val intValuesLen = 3 // temp store for length, size, type, respectively

        val activeAttribCount = activeCounts[0]
        val attributes = mutableMapOf<String, Int>()
        IntArray(intValuesLen).let { values ->
            for (i in 0 until activeAttribCount) {
                GLES20.glGetActiveAttrib(program, i, nameSize, values, 0, values, 1, values, 2, name, 0)
                // values[0] is the written length without the null terminator, so for "aPosition"
                // it is 9 and only those bytes become the key.
                val attribName = String(name, 0, values[0])
                Timber.d("Shader program has attribute at index $i called $attribName")
                // The active index i is not the attribute location, so the location is looked up
                // separately by name.
                attributes[attribName] = GLES20.glGetAttribLocation(program, attribName)
            }
        }

        val activeUniformCount = activeCounts[1]
        val uniforms = mutableMapOf<String, Int>()
        IntArray(intValuesLen).let { values ->
            for (i in 0 until activeUniformCount) {
                GLES20.glGetActiveUniform(program, i, nameSize, values, 0, values, 1, values, 2, name, 0)
                val uniformName = String(name, 0, values[0])
                Timber.d("Shader program has uniform at index $i called $uniformName")
                // For a uniform array, GL reports the name with "[0]" appended, so that is the key
                // callers must use.
                uniforms[uniformName] = GLES20.glGetUniformLocation(program, uniformName)
            }
        }

        // toMap copies both builders into read-only maps that are fixed for the life of the
        // shader.
        return attributes.toMap() to uniforms.toMap()
    }

    //region Bindings


    fun bind(){
        GLES20.glUseProgram(program)
    }

    /**
     * Returns the location for glUniform* calls, which apply to whichever program is current, so
     * bind() must come first.
     */
    fun getUniform(name: String) =
        uniformHandles[name] ?: throw IllegalArgumentException("$name is not a uniform of this Shader Program, the uniforms are ${uniformHandles.keys}")

    private fun getAttrib(name: String) =
        attribHandles[name] ?: throw IllegalArgumentException("$name is not an attribute of this Shader Program, the atrributes are ${attribHandles.keys}")

    fun enableVertexAttribArray(name: String){
        GLES20.glEnableVertexAttribArray(getAttrib(name))
    }

    fun disableVertexAttribArray(name: String){
        GLES20.glDisableVertexAttribArray(getAttrib(name))
    }

    fun vertexAttribPointer(name: String,
                            size: Int,
                            type: Int,
                            normalized: Boolean,
                            stride: Int,
                            ptr: Buffer){
        // ptr is client-side vertex data, and a stride of 0 means the components are tightly
        // packed.
        GLES20.glVertexAttribPointer(getAttrib(name), size, type, normalized, stride, ptr)
    }

    //endregion
}
