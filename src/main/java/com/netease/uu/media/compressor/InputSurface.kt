/*
 * The constructor sets up EGL in a fixed order: display, a config, a GLES 2 context and a window
 * surface on the Surface, and any failure throws. makeCurrent must run on the drawing thread
 * before GL calls. Each frame then takes setPresentationTime followed by swapBuffers, and release
 * tears everything down and releases the Surface.
 */
package com.netease.uu.media.compressor

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.view.Surface

/**
 * The encoder's input Surface wrapped in an EGL window surface (recordable, GLES 2), so frames
 * drawn with GL go to the encoder.
 */
class InputSurface(private var surface: Surface?) {
    private var display: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var context: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    init {
        // A null Surface fails here, before any EGL state is created.
        if (surface == null) throw NullPointerException("surface")
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display == EGL14.EGL_NO_DISPLAY) throw RuntimeException("unable to get EGL14 display")
        val version = IntArray(2)
        // The major and minor EGL version numbers land in slots 0 and 1 of the array.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) throw RuntimeException("unable to initialize EGL14")
        val attribs = intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        // Fails as well when the call succeeds but finds no matching config.
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw RuntimeException("unable to find RGB888+recordable ES2 EGL config")
        }
        context = EGL14.eglCreateContext(
            display, configs[0], EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        )
        checkEglError("eglCreateContext")
        eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], surface, intArrayOf(EGL14.EGL_NONE), 0)
        checkEglError("eglCreateWindowSurface")
    }

    fun makeCurrent() {
        if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) throw RuntimeException("eglMakeCurrent failed")
    }

    /**
     * Returns false on failure instead of throwing.
     */
    fun swapBuffers(): Boolean = EGL14.eglSwapBuffers(display, eglSurface)

    /** Time stamp (nanoseconds) of the frame the next swapBuffers sends. */
    fun setPresentationTime(nsecs: Long) {
        EGLExt.eglPresentationTimeANDROID(display, eglSurface, nsecs)
    }

    fun release() {
        // The display check keeps a second release from making EGL calls; only the Surface release
        // and the resets run then.
        if (display != EGL14.EGL_NO_DISPLAY) {
            // The context and surface are unbound from this thread first, so they can be
            // destroyed.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(display, eglSurface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(display)
        }
        surface?.release()
        display = EGL14.EGL_NO_DISPLAY
        context = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE
        surface = null
    }

    private fun checkEglError(op: String) {
        val error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) throw RuntimeException(op + ": EGL error: 0x" + Integer.toHexString(error))
    }
}
