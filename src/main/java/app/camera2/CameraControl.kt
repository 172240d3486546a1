package app.camera2

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.camera3.DetectionMode
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * A camera behind a preview view: bound to the view first (bindPreview), started for a lifecycle
 * owner, then able to take a photo or switch between the front and back cameras until stopped.
 */
interface CameraControl {
    fun bindPreview(previewView: View, bounds: RectF)

    suspend fun startCamera(lifecycleOwner: LifecycleOwner)

    fun stopCamera()

    suspend fun takePhoto(): Bitmap?

    suspend fun switchCamera()

    fun hasFrontAndBackCamera(): Boolean

    fun getFaceDetectionState(): ReceiveChannel<FaceDetectionState>?

    fun setDetectionMode(detectionMode: DetectionMode)
}
