package app.camera2

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import app.camera3.DetectionMode
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * What a camera view offers its screen: bind starts the preview for a lifecycle owner, start takes
 * a photo, stop switches the camera, release lets the camera go; isDetecting tells whether there
 * is both a front and a back camera to switch between.
 */
interface CameraDetector {
    suspend fun start(): Bitmap?

    suspend fun stop()

    val isDetecting: Boolean

    suspend fun bind(lifecycleOwner: LifecycleOwner)

    fun release()

    fun getFaceDetectionState(): ReceiveChannel<FaceDetectionState>?

    fun setDetectionMode(detectionMode: DetectionMode)
}
