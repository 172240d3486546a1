/*
 * Implements CameraRepository by handing each call straight to the injected NetworkDataSource,
 * with no caching, retries or mapping of its own.
 */
package app.camera4

import app.camera3.TakePictureGuideline
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.camera.capture.data.model.CameraMode

class CameraRepositoryImpl(
    private val networkDataSource: NetworkDataSource
) : CameraRepository {

    override suspend fun uploadPicture(
        url: String,
        imageByte: ByteArray,
        uploadProgress: (Int) -> Unit
    ): ApiResult<Int> {
        return networkDataSource.uploadPicture(
            url = url,
            imageByte = imageByte,
            uploadProgress = uploadProgress
        )
    }

    /**
     * The camera mode goes through unchanged; any choice of which modes trigger a request is made
     * in the data source.
     */
    override suspend fun syncTakePicture(cameraMode: CameraMode): TakePictureGuideline {
        return networkDataSource.syncTakePicture(
            cameraMode = cameraMode
        )
    }

}
