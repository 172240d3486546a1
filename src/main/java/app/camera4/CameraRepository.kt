package app.camera4

import app.camera3.TakePictureGuideline
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.camera.capture.data.model.CameraMode

/**
 * The take-picture screen's data: uploads a photo to the request's link (the HTTP status as the
 * result) and fetches the guideline text of a camera mode.
 */
interface CameraRepository {
    suspend fun uploadPicture(
        url: String,
        imageByte: ByteArray,
        uploadProgress: (Int) -> Unit
    ): ApiResult<Int>

    suspend fun syncTakePicture(cameraMode: CameraMode): TakePictureGuideline
}
