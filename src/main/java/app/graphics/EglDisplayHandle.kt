/*
 * Wraps a possibly null EGLDisplay; equality follows the wrapped value.
 */
package app.graphics

import android.opengl.EGLDisplay

data class EglDisplayHandle(
    val nativeDisplay: EGLDisplay?
) {
    override fun toString(): String {
        return "EglDisplay(native=$nativeDisplay)"
    }
}
