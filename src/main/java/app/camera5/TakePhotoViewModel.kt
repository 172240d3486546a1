/*
 * Backs a photo capture screen: bindRequest takes the capture request and resolves its title,
 * detection mode and guideline text, and setBitmap stores the photo that uploadPhoto later
 * compresses and sends to the request's upload link. Every outcome reaches the UI through
 * LiveData, and the screen's final answer is an Intent on result carrying "state" and "statusCode"
 * extras. Repository work runs in viewModelScope on the IO dispatcher, so those paths publish with
 * postValue, while bindRequest, uploadPhoto and publishDescription use setValue and must be called
 * on the main thread.
 */
package app.camera5

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera3.DetectionMode
import app.camera4.CameraRepository
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import app.lifecycle3.EmptyMessage
import app.lifecycle3.OneShotEvent
import ir.welvotra.android.core.camera.capture.data.model.CameraCaptureRequest
import ir.welvotra.android.core.camera.capture.data.model.CameraMode
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_OK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TakePhotoViewModel(private val repository: CameraRepository) : ViewModel() {
    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    private val mutableType = MutableLiveData<DetectionMode>()
    val type: LiveData<DetectionMode> = mutableType

    /**
     * Fires once with EmptyMessage when bindRequest gets a null request.
     */
    private val mutableState = MutableLiveData<OneShotEvent<EmptyMessage>>()
    val state: LiveData<OneShotEvent<EmptyMessage>> = mutableState

    private val mutableProgress = MutableLiveData<Int>()
    val progress: LiveData<Int> = mutableProgress

    private val mutableSuccess = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = mutableSuccess

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableBundle = MutableLiveData<Bundle>()
    val bundle: LiveData<Bundle> = mutableBundle

    private val mutableUploading = MutableLiveData<Boolean>()
    val uploading: LiveData<Boolean> = mutableUploading

    private val mutableResult = MutableLiveData<Intent>()
    val result: LiveData<Intent> = mutableResult

    /**
     * Set only by bindRequest; uploadPhoto reads it directly, so calling uploadPhoto before a
     * non-null request was bound throws UninitializedPropertyAccessException.
     */
    private lateinit var request: CameraCaptureRequest

    private var bitmap: Bitmap? = null
    private var description: String? = null
    /**
     * HTTP status from the last successful upload call; stays 0 until then.
     */
    private var statusCode: Int = 0


    fun clearBitmap() {
        bitmap = null
    }

    fun bindRequest(cameraCaptureRequest: CameraCaptureRequest?) {
        // A null request only emits the state event; title, type and description stay untouched.
        if (cameraCaptureRequest == null) {
            mutableState.value = OneShotEvent(EmptyMessage)
            return
        }
        // Must be assigned before loadDescription, which checks isInitialized and would otherwise
        // treat the mode as absent.
        request = cameraCaptureRequest
        loadDescription()
        cameraCaptureRequest.cameraPageTitle?.let { mutableTitle.setValue(it) }

        // The mode arrives as a string matched against the enum constant names, e.g.
        // "PartialDetection" selects PartialDetection; any other value, including different
        // casing, leaves type unchanged.
        cameraCaptureRequest.detectionMode?.let {
            when (it) {
                DetectionMode.NoDetection.name -> {
                    mutableType.setValue(DetectionMode.NoDetection)
                }

                DetectionMode.PartialDetection.name -> {
                    mutableType.setValue(DetectionMode.PartialDetection)
                }

                DetectionMode.FullDetection.name -> {
                    mutableType.setValue(DetectionMode.FullDetection)
                }

                else -> {}
            }
        }
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun isValidUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val urlIsInValid = url.isBlank() || (!url.startsWith("https") && !url.startsWith("http"))
        if (urlIsInValid) {
            return false
        }
        return true
    }

    /**
     * Waits briefly, then marks uploading as finished.
     */
    suspend fun stopUploadingAfterDelay() {
        delay(2500)
        // Uploading is cleared 2500 ms after the call; postValue is used because callers run on
        // the IO dispatcher.
        mutableUploading.postValue(false)
    }

    /**
     * Loads the guideline text for the requested camera mode.
     */
    private fun loadDescription() {
        val cameraMode = if (this::request.isInitialized) {
            CameraMode.findByName(request.cameraMode)
        } else {
            null
        }
        // No mode resolves when request is unset or findByName yields null; then loading is posted
        // false and description is cleared at once. Otherwise the guideline is fetched in the
        // background, loading is posted true when it exists and false when it is null, and
        // description is written only once the call returns, so a publishDescription call made
        // earlier still sees the previous value.
        cameraMode?.let {
            viewModelScope.launch(Dispatchers.IO) {
                val result = repository.syncTakePicture(cameraMode)
                val newDescription = result.guideline?.let {
                    mutableLoading.postValue(true)
                    result.guideline
                } ?: run {
                    mutableLoading.postValue(false)
                    null
                }
                description = newDescription
            }
        } ?: run {
            mutableLoading.postValue(false)
            description = null
        }
    }

    /**
     * Delays, then posts a failure result.
     */
    suspend fun postFailureAfterDelay() {
        delay(2500)
        // The fixed statusCode 403 matches the forbidden branch of uploadPhoto, its only caller
        // here.
        val intent = Intent()
        intent.putExtra("state", "fail")
        intent.putExtra("statusCode", 403)
        mutableResult.postValue(intent)
    }

    /**
     * Delays, then posts a success result.
     */
    suspend fun postSuccessAfterDelay() {
        delay(2500)
        val intent = Intent()
        intent.putExtra("state", "success")
        intent.putExtra("statusCode", 200)
        mutableResult.postValue(intent)
    }

    /**
     * Uploads the captured photo to the request's upload link.
     */
    fun uploadPhoto() {
        val uploadLink = request.uploadLink
        val localBitmap = bitmap
        val saveIsValid = isValidUrl(uploadLink)

        // Needs both a stored bitmap and a link that passes isValidUrl; otherwise only an error is
        // logged and no LiveData changes.
        if (localBitmap != null && saveIsValid) {
            mutableUploading.setValue(true)

            viewModelScope.launch(Dispatchers.IO) {
                // Convert bitmap to bytes
                val stream = ByteArrayOutputStream()
                // Encodes at JPEG quality 100 into memory, so the whole image is held as one byte
                // array before sending.
                localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val byteArray = stream.toByteArray()

                // Perform upload
                val result = repository.uploadPicture(uploadLink!!, byteArray) {
                    // Each progress value from the repository callback is converted with toInt
                    // before posting.
                    mutableProgress.postValue(it.toInt())
                }

                // Short delay before handling the result
                delay(300)

                // Handle upload result
                if (result is ApiResult.Success) {
                    // The success value is read as the HTTP status: 200 posts success true and
                    // then a success result, 403 posts false and then a failure result, and any
                    // other code posts false and only clears uploading after the delay.
                    statusCode = result.value.toInt()

                    when (statusCode) {
                        HTTP_OK -> {
                            mutableSuccess.postValue(true)
                            postSuccessAfterDelay()
                        }

                        HTTP_FORBIDDEN -> {
                            mutableSuccess.postValue(false)
                            postFailureAfterDelay()
                        }

                        else -> {
                            mutableSuccess.postValue(false)
                            stopUploadingAfterDelay()
                        }
                    }
                } else {
                    // Upload did not succeed
                    mutableSuccess.postValue(false)
                    // A non-success ApiResult is handled like an unexpected status code, so no
                    // result Intent is posted.
                    stopUploadingAfterDelay()
                }
            }
        } else {
            Logger2.error(
                TAG,
                "Bitmap not found to upload"
            )
        }

    }

    fun reject() {
        val intent = Intent()
        intent.putExtra("state", "userRejected")
        // A user rejection is told apart from upload outcomes by state "userRejected" and
        // statusCode 0.
        intent.putExtra("statusCode", 0)
        mutableResult.postValue(intent)
    }

    fun publishDescription() {
        val bundle = Bundle().apply {
            // When no guideline has been loaded the Bundle is published empty, without a
            // "description" key.
            description?.let { putString("description", it) }
        }
        mutableBundle.value = bundle
    }

    companion object {
        private const val TAG: String = "TakePhotoViewModel"
    }
}
