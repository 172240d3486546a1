package app.camera4

import app.camera3.TakePictureGuideline
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.camera.capture.data.model.CameraMode

/**
 * The network side of [CameraRepository].
 */
interface NetworkDataSource {
    suspend fun uploadPicture(
        url: String,
        imageByte: ByteArray,
        uploadProgress: (Int) -> Unit
    ): ApiResult<Int>

    suspend fun syncTakePicture(cameraMode: CameraMode): TakePictureGuideline
}
