/*
 * Adds no members; passes its core and surface handle to EglSurface.
 */
package app.egl

import app.graphics.EglSurfaceHandle
import app.state2.EglCore

abstract class EglSurfaceWrapper(
    eglCore: EglCore,
    eglSurface: EglSurfaceHandle
) : EglSurface(eglCore, eglSurface)
