package app.egl

import app.graphics.EglConstants
import app.graphics.EglSurfaceHandle
import app.state2.EglCore

/**
 * Common base class for EGL surfaces.
 */
abstract class EglSurfaceBase(
    var eglCore: EglCore,
    var eglSurface: EglSurfaceHandle
) {
    /**
     * -1 means no size is cached, so each read queries EGL instead.
     */
    public var cachedWidth: Int = -1
    public var cachedHeight: Int = -1

    /**
     * Returns the cached width, or queries it from EGL while none is cached.
     */
    val width: Int
        get() {
            // Any negative value counts as uncached, not just -1.
            val width = cachedWidth
            return if (width < 0) {
                eglCore.querySurface(eglSurface, EglConstants.getWidth())
            } else width
        }

    /**
     * Returns the cached height, or queries it from EGL while none is cached.
     */
    val height: Int
        get() {
            val height = cachedHeight
            return if (height < 0) {
                eglCore.querySurface(eglSurface, EglConstants.getHeightConstant())
            } else height
        }

    /**
     * Returns true if this surface is associated with the current thread's context.
     */
    val isCurrent: Boolean
        get() = eglCore.isCurrent(eglSurface)

    /**
     * Makes our EGL context current with this surface.
     */
    fun makeCurrent() {
        // Must run on the thread that will draw into this surface.
        eglCore.makeCurrent(eglSurface)
    }

    /**
     * Destroys the surface and resets the cached size.
     */
    open fun release() {
        eglCore.destroySurface(eglSurface)
        // Swaps in a placeholder handle so the destroyed one is not kept.
        eglSurface = EglConstants.getEglSurfaceHolder()
        // Reset so that later width and height reads query EGL again.
        cachedWidth = -1
        cachedHeight = -1
    }
}
