/*
 * Creates a window surface from the SurfaceTexture through EglCore. Release runs the base release
 * first, then frees the stored Surface only when releaseSurface is set.
 */
package app.egl

import android.graphics.SurfaceTexture
import android.view.Surface
import app.state2.EglCore

open class SurfaceTextureEglSurface(
    eglCore: EglCore,
    surfaceTexture: SurfaceTexture
) : EglSurfaceWrapper(eglCore, eglCore.createWindowSurface(surfaceTexture)) {

    var surface: Surface? = null
    var releaseSurface = false

    override fun release() {
        super.release()
        if (releaseSurface) {
            surface?.release()
            surface = null
        }
    }
}
