package io

import android.content.Context
import androidx.annotation.OptIn
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import camera.OverlayView
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executors

/**
 * The scanner's camera (the back camera, through CameraX): shows its preview and passes each frame
 * to the barcode reader set with [u]; the torch follows [t].
 */
class ApiError(private val context: Context, private val overlay: OverlayView) {

    private val executor = Executors.newSingleThreadExecutor()
    private var reader: AnalyticsLogger? = null
    private var provider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private var torch = false

    /** Sets the barcode reader the frames go to. */
    fun u(reader: AnalyticsLogger) {
        this.reader?.close()
        this.reader = reader
    }

    fun start(owner: LifecycleOwner, previewView: PreviewView, overlay: OverlayView) {
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            val cameraProvider = future.get()
            provider = cameraProvider
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            analysis.setAnalyzer(executor) { frame -> read(frame) }
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            camera?.cameraControl?.enableTorch(torch)
            overlay.postInvalidate()
        }, ContextCompat.getMainExecutor(context))
    }

    fun stop() {
        provider?.unbindAll()
        camera = null
    }

    /** Stops the camera and lets go of the reader and the frame thread. */
    fun q() {
        stop()
        reader?.close()
        reader = null
        executor.shutdown()
    }

    /** Turns the torch on or off, now or as soon as the camera runs. */
    fun t(flash: Boolean) {
        torch = flash
        camera?.cameraControl?.enableTorch(flash)
    }

    @OptIn(ExperimentalGetImage::class)
    private fun read(frame: ImageProxy) {
        val image = frame.image
        val currentReader = reader
        if (image == null || currentReader == null) {
            frame.close()
            return
        }
        currentReader.process(InputImage.fromMediaImage(image, frame.imageInfo.rotationDegrees))
            .addOnCompleteListener {
                frame.close()
                overlay.postInvalidate()
            }
    }
}
