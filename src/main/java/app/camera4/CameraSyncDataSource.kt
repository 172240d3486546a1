/*
 * Provides the network side of camera capture: an HTTP PUT of JPEG bytes to a given URL with
 * progress callbacks, and a fetch of picture-taking guidance through ItemRepository. Upload
 * results carry the HTTP status code, while guidance lookups fall back to an empty
 * TakePictureGuideline instead of reporting an error.
 */
package app.camera4

import app.camera3.TakePictureGuideline
import app.data.items.ItemRepository
import app.lifecycle2.ApiResult
import app.net.upload.UploadRequestBody
import app.response.toTakePictureSyncResponse
import app.service.SyncDataResult
import app.service.Service2
import ir.welvotra.android.core.camera.capture.data.model.CameraMode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import sync2.SyncRequests

class CameraSyncDataSource(
    private val syncService: ItemRepository
) : NetworkDataSource {
    override suspend fun uploadPicture(
        url: String,
        imageByte: ByteArray,
        uploadProgress: (Int) -> Unit
    ): ApiResult<Int> {
        // A new client is built for every upload, and execute() blocks. Nothing here switches
        // dispatcher, so the call runs in whatever context the caller uses.
        val okHttpClient = OkHttpClient().newBuilder().build()
        val body: RequestBody =
            imageByte.toRequestBody("image/jpeg".toMediaTypeOrNull())

        val requestBody = UploadRequestBody(body) { uploadProgress(it.toInt()) }
        val request: Request = Request.Builder().url(url).put(requestBody)
            .addHeader("Content-Type", "image/jpeg").build()
        return try {
            val response = okHttpClient.newCall(request).execute()
            // Any HTTP status, error codes included, becomes Success with that code; only a thrown
            // exception becomes Failure. use closes the response.
            response.use { ApiResult.Success(response.code) }
        } catch (e: Exception) {
            ApiResult.Failure(e)
        }
    }

    override suspend fun syncTakePicture(cameraMode: CameraMode): TakePictureGuideline {
        // Only FACE mode asks the server for guidance; every other mode returns an empty guideline
        // without making a request.
        val result = when (cameraMode) {
            CameraMode.FACE -> {

                val request = SyncRequests.createRequest(
                    service = Service2.TakePictureGuide
                )
                syncService.fetchPage(request) as ApiResult<*>
            }

            else -> return TakePictureGuideline()
        }
        return when (result) {
            is ApiResult.Failure<*> -> TakePictureGuideline()
            is ApiResult.Success -> {
                // A failed fetch, data that is not a SyncDataResult, a parse that yields null, or
                // a parse that throws all end in the empty guideline.
                try {
                    (result.data as SyncDataResult).data.toTakePictureSyncResponse()
                        ?.let { TakePictureGuideline(guideline = it.guideline) }
                        ?: TakePictureGuideline()
                } catch (exception: Exception) {
                    TakePictureGuideline()
                }
            }
        }
    }
}
