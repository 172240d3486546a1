/*
 * Drives CameraX for one screen, and bindPreview must run first because it supplies the
 * PreviewView and the context that every later call uses. startCamera registers a lifecycle
 * observer and, once the camera provider is ready, binds a preview and an image-capture use case
 * for the selected lens on the main thread. takePhoto turns the capture callback into a suspending
 * result, and switchCamera flips the lens and runs the start again. The face-detection channel
 * only mirrors the detection mode that is set.
 */
package app.camera2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraSelector.DEFAULT_BACK_CAMERA
import androidx.camera.core.CameraSelector.DEFAULT_FRONT_CAMERA
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.camera3.DetectionMode
import app.lifecycle.Logger2
import app.logging.AppLogger
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.suspendCancellableCoroutine

class CameraController : CameraControl {
    private lateinit var previewView: PreviewView
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var context: Context
    private var imageCapture: ImageCapture? = null
    /**
     * True from startCamera until stopCamera; takePhoto and switchCamera throw while it is false.
     */
    private var running = false
    private var lifecycleObserver: ShutdownObserver? = null
    /**
     * Single background thread that receives capture callbacks; ShutdownObserver shuts it down
     * when the lifecycle owner is destroyed.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private var cameraSelector: CameraSelector = DEFAULT_FRONT_CAMERA

    /**
     * Returns before binding finishes, because the use cases are bound later on the main executor.
     * imageCapture can still be null right after this call, and takePhoto would then throw.
     */
    override suspend fun startCamera(lifecycleOwner: LifecycleOwner) {
        running = true
        this.lifecycleOwner = lifecycleOwner
        lifecycleObserver?.let { // Remove previous lifecycle observers
            lifecycleOwner.lifecycle.removeObserver(it)
        }
        lifecycleObserver = ShutdownObserver(this.lifecycleOwner, executor) // Register new lifecycle observer
        this.lifecycleOwner.lifecycle.addObserver(lifecycleObserver!!)

        // Reads context, which only bindPreview sets; without it the lateinit access throws.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
            { bindUseCases(cameraProviderFuture, this, lifecycleOwner) },
            ContextCompat.getMainExecutor(context)
        )
    }


    class ShutdownObserver(val owner: LifecycleOwner, val executor: ExecutorService?) :
        LifecycleObserver,
        DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        /**
         * Only destroy does work here: it stops the shared executor and detaches the observer so
         * the ended lifecycle no longer holds it.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            executor?.shutdown()
            owner.lifecycle.removeObserver(this)
        }

    }

    override fun stopCamera() {
        // get() blocks the calling thread until the provider is available; unbindAll releases the
        // preview and capture use cases.
        ProcessCameraProvider.getInstance(context).get().unbindAll()
        running = false
    }

    /**
     * The face-detection result the take-photo screen waits for before it takes a photo (its last
     * value). No detector runs on the frames here: the detection mode set is reported, Success
     * when no face is asked for (NoDetection, also the mode before one is set), None otherwise.
     */
    private val faceDetectionState = Channel<FaceDetectionState>(Channel.CONFLATED).apply {
        trySend(FaceDetectionState.Success)
    }

    override fun getFaceDetectionState(): ReceiveChannel<FaceDetectionState> = faceDetectionState

    override fun setDetectionMode(detectionMode: DetectionMode) {
        this.detectionMode = detectionMode
        // The conflated channel keeps only the newest state, so a reader sees the state for the
        // latest mode; for example, setting NoDetection replaces an earlier None with Success.
        faceDetectionState.trySend(
            if (detectionMode == DetectionMode.NoDetection) FaceDetectionState.Success else FaceDetectionState.None
        )
    }

    override fun bindPreview(previewView: View, bounds: RectF) {
        if (previewView is PreviewView) {
            this.previewView = previewView
            context = previewView.context
        } else throw IllegalStateException("View must be instance of camerax previewview")
    }

    override fun hasFrontAndBackCamera(): Boolean {
        // Blocks until the provider is ready.
        val cameraProvider = ProcessCameraProvider.getInstance(context).get()
        return cameraProvider.hasCamera(DEFAULT_BACK_CAMERA)
            && cameraProvider.hasCamera(DEFAULT_FRONT_CAMERA)
    }


    override suspend fun takePhoto(): Bitmap? {
        if (!running || imageCapture == null) {
            throw IllegalStateException("Camera must start before take photo.")
        }
        // Suspends until the callback resumes on the executor thread, with a bitmap on success or
        // null on a capture error, so capture failures never surface as exceptions here.
        return suspendCancellableCoroutine { continuation ->
            imageCapture?.takePicture(
                executor,
                ImageCaptureCallback(cameraSelector, continuation)
            )
        }
    }

    override suspend fun switchCamera() {
        if (!running) {
            throw IllegalStateException("Camera must start before switched.")
        }
        cameraSelector =
            if (cameraSelector == DEFAULT_FRONT_CAMERA) DEFAULT_BACK_CAMERA else DEFAULT_FRONT_CAMERA
        // Rebinding through startCamera picks up the new selector, and bindUseCases unbinds the
        // old lens first.
        startCamera(lifecycleOwner)
    }

    class ImageCaptureCallback(
        private val cameraSelector: CameraSelector,
        private val continuation: CancellableContinuation<Bitmap?>
    ) : ImageCapture.OnImageCapturedCallback() {
        override fun onCaptureSuccess(image: ImageProxy) {
            // Passes whether the front lens was used. The ImageProxy is closed only after the
            // bitmap is built, which releases its buffer for the next capture.
            val bitmap = image.toCapturedBitmap(cameraSelector == DEFAULT_FRONT_CAMERA)
            image.close()
            continuation.resume(bitmap)
        }

        override fun onError(exception: ImageCaptureException) {
            continuation.resume(null)
        }
    }

    companion object {
        /**
         * Sits in the companion object, so the controller is passed in and its fields are written
         * through it. Runs as the provider-future listener, so get() returns at once.
         */
        private fun bindUseCases(
            cameraProviderFuture: ListenableFuture<*>,
            controller: CameraController,
            lifecycleOwner: LifecycleOwner
        ) {
            val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
            // Preview
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(controller.previewView.surfaceProvider)
            controller.imageCapture = ImageCapture.Builder().build()
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(360, 360))

            try {
                // Clears earlier bindings so that only this lens's preview and capture use cases
                // stay bound. A binding failure is logged to both loggers and not rethrown.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    controller.cameraSelector,
                    preview,
                    controller.imageCapture
                )
            } catch (exc: Exception) {
                Logger2.logException(exc)
                AppLogger.logException(exc)
            }
        }
    }


    /**
     * Stored by setDetectionMode; its default, NoDetection, matches the Success sent when the
     * channel is created.
     */
    private var detectionMode: DetectionMode = DetectionMode.NoDetection
}
