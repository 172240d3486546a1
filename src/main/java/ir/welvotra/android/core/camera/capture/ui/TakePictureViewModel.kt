/*
 * Backs a picture-capture screen. bindRequest stores the CameraCaptureRequest, publishes its title
 * and face-detection mode, and starts a background fetch of mode-specific description text.
 * setBitmap supplies the image, and uploadBitmap sends it as JPEG to the request's upload URL. The
 * returned status is then turned into a result Intent or a reset of the uploading flag.
 * bindRequest must receive a non-null request before uploadBitmap runs, because uploadBitmap reads
 * the lateinit request without a guard.
 */
package ir.welvotra.android.core.camera.capture.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.core.camera.capture.data.model.CameraCaptureRequest
import ir.welvotra.android.core.camera.capture.data.model.CameraMode
import capture.FaceDetectionMode
import repository.CameraRepository
import app.base.LanguageManager
import result.UploadResult
import event.CertificateEmpty
import event.CertificateState
import app.lifecycle3.OneShotEvent as Event
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class TakePictureViewModel(
    private val repository: CameraRepository,
    private val context: Context,
    private val languageManager: LanguageManager
) : ViewModel() {

    internal companion object {
        /**
         * DELAY_TIME is the pause before a final outcome is posted. TRANSITION_DELAY runs first,
         * right after the upload call returns, so an outcome appears 300 + 2500 = 2800 ms after
         * the upload finishes.
         */
        const val DELAY_TIME = 2500L
        const val TRANSITION_DELAY = 300L
    }

    /**
     * Assigned only by bindRequest when its argument is non-null.
     */
    private lateinit var cameraCaptureRequest: CameraCaptureRequest

    private val mutableTitle = MutableLiveData<String>()
    internal val title: LiveData<String> = mutableTitle

    /**
     * Holds the code from the last UploadResult.Success.
     */
    private var statusCode: Int = 0

    private var bitmap: Bitmap? = null

    private val mutableSelectedMode = MutableLiveData<FaceDetectionMode>()
    internal val selectedMode: LiveData<FaceDetectionMode> = mutableSelectedMode

    private val mutableResult = MutableLiveData<Event<CertificateState>>()
    internal val result: LiveData<Event<CertificateState>> = mutableResult

    private val mutableProgress = MutableLiveData<Int>()
    internal val progress: LiveData<Int> = mutableProgress

    private val mutableUploadEnabled = MutableLiveData<Boolean>()
    internal val uploadEnabled: LiveData<Boolean> = mutableUploadEnabled

    private val mutableLoading = MutableLiveData<Boolean>()
    internal val loading: LiveData<Boolean> = mutableLoading

    private var description: String? = null

    private val mutableDescriptionBundle = MutableLiveData<Bundle>()
    internal val descriptionBundle: LiveData<Bundle> = mutableDescriptionBundle

    /**
     * Always posts a new Bundle. If the description has not been fetched yet, or the fetch
     * returned none, the bundle has no "description" key.
     */
    internal fun publishDescription() {
        mutableDescriptionBundle.value = Bundle().apply {
            description?.let {
                putString("description", it)
            }
        }
    }

    fun clearBitmap() {
        bitmap = null
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    private val mutableUploading = MutableLiveData<Boolean>()
    internal val uploading: LiveData<Boolean> = mutableUploading

    private val mutableIntentResult = MutableLiveData<Intent>()
    internal val intentResult: LiveData<Intent> = mutableIntentResult

    /**
     * A null request only posts CertificateEmpty. A detectionMode code that matches none of the
     * three modes leaves selectedMode unchanged.
     */
    fun bindRequest(cameraCaptureRequest: CameraCaptureRequest?) {
        cameraCaptureRequest?.let {

            this.cameraCaptureRequest = it

            // Must come after the assignment above, since uploadCapturedPicture checks whether the
            // request is initialized.
            uploadCapturedPicture()

            it.title?.let { title ->
                mutableTitle.value = title
            }

            it.detectionMode?.let { mode ->
                when (mode) {
                    FaceDetectionMode.Default.code -> {
                        mutableSelectedMode.value = FaceDetectionMode.Default
                    }
                    FaceDetectionMode.Second.code -> {
                        mutableSelectedMode.value = FaceDetectionMode.Second
                    }
                    FaceDetectionMode.Third.code -> {
                        mutableSelectedMode.value = FaceDetectionMode.Third
                    }
                }
            }
        } ?: run {
            mutableResult.value = Event(
                CertificateEmpty
            )
        }
    }

    // Fetches the description text for the requested camera mode.
    private fun uploadCapturedPicture() {
        // Guards calls made before any request is bound, which yield no type.
        val type = if (::cameraCaptureRequest.isInitialized) {
            CameraMode.find(cameraCaptureRequest.mode)?.type
        } else {
            null
        }

        // A mode that CameraMode.find does not recognise skips the fetch, sets loading to false
        // and clears the description.
        type?.let { typeString ->
            viewModelScope.launch(Dispatchers.IO) {

                val locale = languageManager.currentLanguage

                // Runs on the IO dispatcher, so description is written off the main thread and
                // LiveData is updated with postValue. Loading becomes true when a description
                // arrives and false when none does.
                repository.fetchDescription(context, locale, typeString).also { response ->
                    description = response.description?.let {
                        mutableLoading.postValue(true)
                        it
                    } ?: run {
                        mutableLoading.postValue(false)
                        null
                    }
                }
            }
        } ?: run {
            mutableLoading.postValue(false)
            description = null
        }
    }

    fun isValidUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        if (url.isBlank()) return false
        if (!url.startsWith("https") && !url.startsWith("http")) return false
        return true
    }

    /**
     * Returns silently, without touching any LiveData, when there is no bitmap or the URL fails
     * isValidUrl.
     */
    internal fun uploadBitmap() {

        // Copied to a local before the coroutine starts, so a later clearBitmap does not affect an
        // upload in progress.
        val bitmapToUpload: Bitmap? = bitmap

        val uploadUrl: String? = cameraCaptureRequest.uploadUrl

        if (bitmapToUpload == null || !isValidUrl(uploadUrl)) return

        // Uses value rather than postValue, so this method has to be called on the main thread.
        mutableUploading.value = true

        viewModelScope.launch(Dispatchers.IO) {
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmapToUpload.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                byteArrayOutputStream
            )

            val byteArray = byteArrayOutputStream.toByteArray()

            // The non-null assertion holds because isValidUrl rejected null above. Progress values
            // reported by the repository are truncated to Int.
            val result = repository.uploadImage(uploadUrl!!, byteArray) {
                mutableProgress.postValue(it.toInt())
            }

            delay(TRANSITION_DELAY)

            when (result) {
                is UploadResult.Success -> {
                    statusCode = result.data
                    // 200 enables upload and posts a success Intent after the delay. 403 posts a
                    // fail Intent. Any other code, like a non-success result, only resets
                    // uploading after the delay and posts no Intent.
                    when (result.data) {
                        200 -> {
                            mutableUploadEnabled.postValue(true)
                            succeedAfterDelay()
                        }
                        403 -> {
                            mutableUploadEnabled.postValue(false)
                            failAfterDelay()
                        }
                        else -> {
                            mutableUploadEnabled.postValue(false)
                            hideUploadingAfterDelay()
                        }
                    }
                }

                else -> {
                    mutableUploadEnabled.postValue(false)
                    hideUploadingAfterDelay()
                }
            }
        }
    }

    /**
     * The status extra is the fixed value 403, not the stored statusCode.
     */
    private suspend fun failAfterDelay() {
        delay(DELAY_TIME)
        val intent = Intent().apply {
            putExtra("state", "fail")
            putExtra("statusCode", 403)
        }

        mutableIntentResult.postValue(intent)
    }

    private suspend fun succeedAfterDelay() {
        delay(DELAY_TIME)
        val intent = Intent().apply {
            putExtra("state", "success")
            putExtra("statusCode", 200)
        }

        mutableIntentResult.postValue(intent)
    }

    private suspend fun hideUploadingAfterDelay() {
        delay(DELAY_TIME)
        mutableUploading.postValue(false)
    }

    /**
     * Posts immediately with statusCode 0. It uses postValue, so any thread may call it.
     */
    internal fun rejectCapture() {
        val intent = Intent().apply {
            putExtra("state", "userRejected")
            putExtra("statusCode", 0)
        }

        mutableIntentResult.postValue(intent)
    }
}
