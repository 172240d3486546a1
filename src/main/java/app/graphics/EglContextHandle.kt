/*
 * Wraps a possibly null EGLContext; equality follows the wrapped value.
 */
package app.graphics

import android.opengl.EGLContext

data class EglContextHandle(
    val nativeContext: EGLContext?
) {
    override fun toString(): String {
        return "EglContext(native=$nativeContext)"
    }
}
