/*
 * Wraps a possibly null EGLSurface; equality follows the wrapped value.
 */
package app.graphics

import android.opengl.EGLSurface

data class EglSurfaceHandle(
    val nativeSurface: EGLSurface?
) {
    override fun toString(): String {
        return "EglSurface(native=$nativeSurface)"
    }
}
