/*
 * Turns decoded frames into GL draws, and all of its GL work needs the encoder's EGL context
 * current on the calling thread: the constructor creates the texture and shader program in that
 * context, and release deletes them there. The SurfaceTexture's frame callback can arrive on
 * another thread, so it only sets a flag under lock. awaitNewImage waits on that flag and then
 * latches the frame on the GL thread. drawImage must follow each awaitNewImage, because it reads
 * the transform of the image just latched.
 */
package com.netease.uu.media.compressor

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.view.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * The decoder's output: a SurfaceTexture on an external GL texture in the current EGL context (the
 * encoder's InputSurface). awaitNewImage waits for the next decoded frame, drawImage draws it over
 * the whole viewport.
 */
class OutputSurface {
    /**
     * Monitor shared by the frame callback and awaitNewImage; frameAvailable is only read or
     * written while holding it.
     */
    private val lock = Object()
    /**
     * Set by the callback and cleared by awaitNewImage before it latches, so each notification
     * lets exactly one wait through.
     */
    private var frameAvailable = false
    private var surfaceTexture: SurfaceTexture?
    private var surface: Surface?
    private val textureId: Int
    private val program: Int
    /**
     * Refilled from the SurfaceTexture on each draw; it maps the quad's 0..1 texture coordinates
     * onto the frame's crop and orientation.
     */
    private val stMatrix = FloatArray(16)
    /**
     * Client-side vertex arrays must be direct buffers in native byte order; 20 floats at 4 bytes
     * each make 80 bytes.
     */
    private val vertices: FloatBuffer = ByteBuffer.allocateDirect(VERTICES.size * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().apply { put(VERTICES).position(0) }

    init {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        // The decoder writes into an external image, so the OES target is bound and configured
        // instead of GL_TEXTURE_2D.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        program = createProgram()
        val texture = SurfaceTexture(textureId)
        // updateTexImage needs the GL context, which the callback thread may not have, so the
        // callback only flags and wakes the waiter.
        texture.setOnFrameAvailableListener {
            synchronized(lock) {
                frameAvailable = true
                lock.notifyAll()
            }
        }
        surfaceTexture = texture
        // Handed out by getSurface as the decoder's output; frames rendered into it reach the
        // texture.
        surface = Surface(texture)
    }

    fun getSurface(): Surface? = surface

    /** Waits (at most 2.5 s) for the next frame and latches it into the texture. */
    fun awaitNewImage() {
        synchronized(lock) {
            // The deadline is fixed once, so a wake-up without a frame only waits the time left:
            // woken after 1000 ms, the next wait is 1500 ms.
            val deadline = System.currentTimeMillis() + 2500
            while (!frameAvailable) {
                val left = deadline - System.currentTimeMillis()
                if (left <= 0) throw RuntimeException("frame wait timed out")
                lock.wait(left)
            }
            frameAvailable = false
        }
        // Outside the lock, so the callback can flag the next frame while this one is latched.
        surfaceTexture?.updateTexImage()
    }

    fun drawImage() {
        surfaceTexture?.getTransformMatrix(stMatrix)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val texCoord = GLES20.glGetAttribLocation(program, "aTextureCoord")
        vertices.position(0)
        // A stride of 20 bytes is five floats per vertex. Position reads x, y, z from float 0, and
        // the texture coordinate reads u, v from float 3.
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 20, vertices)
        GLES20.glEnableVertexAttribArray(position)
        vertices.position(3)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 20, vertices)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        // Blocks until the draw has completed on the GPU before returning.
        GLES20.glFinish()
    }

    /**
     * After this the surface fields are null, so later awaitNewImage and drawImage calls skip the
     * SurfaceTexture calls.
     */
    fun release() {
        surface?.release()
        surfaceTexture?.release()
        GLES20.glDeleteProgram(program)
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        surface = null
        surfaceTexture = null
    }

    private fun createProgram(): Int {
        val p = GLES20.glCreateProgram()
        GLES20.glAttachShader(p, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
        GLES20.glAttachShader(p, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
        GLES20.glLinkProgram(p)
        val status = IntArray(1)
        GLES20.glGetProgramiv(p, GLES20.GL_LINK_STATUS, status, 0)
        // Linking failure throws with the driver's log instead of returning an unusable program.
        if (status[0] != GLES20.GL_TRUE) throw RuntimeException("could not link program: " + GLES20.glGetProgramInfoLog(p))
        return p
    }

    private fun shader(type: Int, source: String): Int {
        val s = GLES20.glCreateShader(type)
        GLES20.glShaderSource(s, source)
        GLES20.glCompileShader(s)
        val status = IntArray(1)
        GLES20.glGetShaderiv(s, GLES20.GL_COMPILE_STATUS, status, 0)
        // A compile status of 0 means failure; the message carries the shader type and the
        // compiler log.
        if (status[0] == 0) throw RuntimeException("could not compile shader $type: " + GLES20.glGetShaderInfoLog(s))
        return s
    }

    private companion object {
        // x, y, z, u, v of a full-viewport triangle strip
        val VERTICES = floatArrayOf(-1f, -1f, 0f, 0f, 0f, 1f, -1f, 0f, 1f, 0f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f, 1f, 1f)
        /**
         * Positions pass through unchanged; only the texture coordinate is multiplied by
         * uSTMatrix.
         */
        const val VERTEX_SHADER = "uniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n"
        /**
         * samplerExternalOES is only available with this extension, which the external texture
         * needs.
         */
        const val FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n" +
            "varying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\n" +
            "void main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n"
    }
}
