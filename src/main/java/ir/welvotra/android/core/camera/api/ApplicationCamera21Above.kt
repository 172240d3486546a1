/*
 * Drives a CameraX preview and still capture behind CameraController. bindPreview must run first,
 * since it supplies both the PreviewView and the context. start then registers a lifecycle
 * observer and, once the camera provider is ready on the main thread, binds a preview and an
 * ImageCapture for the selected lens. switchCamera flips between the default front and back lenses
 * and restarts, while stop unbinds everything. takePhoto suspends until a capture callback, run on
 * a single background thread, returns a bitmap or null.
 */
package ir.welvotra.android.core.camera.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.common.util.concurrent.ListenableFuture
import app.logging.AppLogger
import facedetection.FaceDetectionMode
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ApplicationCamera21Above : CameraController {

    /**
     * start sets this to true at once, before the asynchronous binding finishes, and stop clears
     * it.
     */
    private var cameraStarted: Boolean = false
    private var lifecycleObserver : CameraLifecycleObserver? = null
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private lateinit var context: Context
    private lateinit var previewView: PreviewView
    private lateinit var lifecycleOwner: LifecycleOwner
    private var imageCapture: ImageCapture? = null
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    private var detectionMode: FaceDetectionMode = FaceDetectionMode.Default


    override suspend fun switchCamera() {
        if(!cameraStarted)
            throw IllegalStateException("Camera must start before switched.")
        cameraSelector = if( cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA)
            CameraSelector.DEFAULT_BACK_CAMERA
        else CameraSelector.DEFAULT_FRONT_CAMERA
        // Restarting rebinds on the new lens: for example, front becomes back, so the next bind
        // opens the back camera.
        start(lifecycleOwner)
    }

    override suspend fun takePhoto(): Bitmap? {
        // imageCapture is only assigned once the provider future completes, so a call right after
        // the first start can still fail here.
        if(!cameraStarted || imageCapture == null)
            throw IllegalStateException("Camera must start before take photo.")
        return suspendCancellableCoroutine { continuation ->
            imageCapture?.takePicture(
                executor,
                ImageCaptureCallback(
                    cameraSelector,
                    continuation
                )
            )
        }
    }

    override fun bindPreview(previewView: View, faceBoxBounding: RectF?) {
        if(previewView is PreviewView){
            this.previewView = previewView
            context = previewView.context
        }else{
            throw IllegalStateException("View must be instance of camerax previewview")
        }
    }

    override fun hasFrontAndBackCamera(): Boolean {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // get blocks the calling thread until the provider is ready, and context must already be
        // set by bindPreview.
        val cameraProvider = cameraProviderFuture.get()
        return cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) && cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
    }

    override suspend fun start(lifecycleOwner: LifecycleOwner) {

        cameraStarted = true

        this.lifecycleOwner = lifecycleOwner

        // Removes the observer left by an earlier start, because switchCamera calls start again.
        lifecycleObserver?.let {
            lifecycleOwner.lifecycle.removeObserver(it)
        }

        lifecycleObserver = CameraLifecycleObserver(lifecycleOwner,executor)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver!!)


        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // Binding waits for the provider and runs on the main executor, so start returns before
        // the camera is bound.
        cameraProviderFuture.addListener(Runnable {
            bindCameraUseCases(cameraProviderFuture,lifecycleOwner)
        },ContextCompat.getMainExecutor(context))
    }

    private fun bindCameraUseCases(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,lifecycleOwner: LifecycleOwner) {

        val cameraProvider = cameraProviderFuture.get()
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)

        imageCapture = ImageCapture.Builder().build()

        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(360, 360))
        try {
            // Clears use cases from a previous bind, so the new selector replaces them. A bind
            // failure is only logged, leaving imageCapture set but unbound.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview,
                imageCapture
            )
        } catch (exc: Exception) {
            AppLogger.logException(exc)
        }
    }

    override fun stop() {
        val cameraProvider = ProcessCameraProvider.getInstance(context).get()
        cameraProvider.unbindAll()
        cameraStarted = false
    }

    override fun getFaceDetectionState(): ReceiveChannel<FaceDetectionState>? = null

    override fun setDetectionMode(detectionMode: FaceDetectionMode) {
        this.detectionMode = detectionMode
    }

    class CameraLifecycleObserver(private val owner: LifecycleOwner, private val executorService: ExecutorService?) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Shuts down the controller's capture thread, then unregisters so this observer is not
            // called again.
            executorService?.shutdown()
            owner.lifecycle.removeObserver(this)
        }
    }

    class ImageCaptureCallback(private val cameraSelector: CameraSelector, private val continuation: CancellableContinuation<Bitmap?>) : ImageCapture.OnImageCapturedCallback() {

        override fun onCaptureSuccess(image: ImageProxy) {
            continuation.resume(
                image.convert(cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA).apply {
                    image.close()
                }
            )
        }

        override fun onError(exception: ImageCaptureException) {
            // Errors resume with null rather than an exception, so takePhoto returns null on
            // failure.
            continuation.resume(null)
        }
    }

}
