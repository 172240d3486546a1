package ir.welvotra.android.core.camera.api

/**
 * What happened to the camera preview's drawing surface, as SurfaceCameraPreview reports it.
 */
sealed class SurfaceState {
    object Created : SurfaceState()
    object Changed : SurfaceState()
    object Destroyed : SurfaceState()
}
