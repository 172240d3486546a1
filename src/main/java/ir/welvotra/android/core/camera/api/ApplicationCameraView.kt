/*
 * Provides a constraint-layout camera view that inflates its own layout and reads face-bound
 * floats from XML attributes. It hands the preview view and those bounds to a CameraController.
 * Each CameraDetector call is passed on to that controller through a nullable field. Once the view
 * is detached, the field is null, so every later call does nothing and returns null or false.
 */
package ir.welvotra.android.core.camera.api

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import app.settings.StatefulConstraintLayout
import com.dorlerio.aspardproject.app.R.styleable as CameraStyleables
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.camera2.CameraControl
import app.camera2.CameraController
import app.camera2.CameraDetector
import app.camera2.FaceDetectionState
import app.camera3.DetectionMode
import kotlinx.coroutines.channels.ReceiveChannel

class ApplicationCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    StatefulConstraintLayout(context, attrs, defStyle),
    CameraDetector {

    private var detector: CameraControl? = null

    /**
     * This is always set in init before anything else reads it, so it is initialized once
     * construction finishes.
     */
    lateinit var faceBounds: RectF
        private set

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            CameraStyleables.ApplicationCameraView,
            0, 0
        )
        try {
            // Each bound falls back to -1f when the attribute is missing, so a view with no
            // attributes gets RectF(-1, -1, -1, -1).
            val left =
                attributes.getFloat(CameraStyleables.ApplicationCameraView_faceViewBoundLeft, -1f)
            val top =
                attributes.getFloat(CameraStyleables.ApplicationCameraView_faceViewBoundTop, -1f)
            val right =
                attributes.getFloat(CameraStyleables.ApplicationCameraView_faceViewBoundRight, -1f)
            val bottom = attributes.getFloat(
                CameraStyleables.ApplicationCameraView_faceViewBoundBottom,
                -1f
            )
            faceBounds = RectF(left, top, right, bottom)
        } finally {
            // The typed array must be recycled even if reading throws, which is why this sits in
            // finally.
            attributes.recycle()
        }

        val inflater = LayoutInflater.from(context)
        // The layout must be inflated before the preview is looked up, or findViewById would
        // return null.
        inflater.inflate(LayoutIds.camera_view, this, true)

        detector = CameraController()
        detector?.bindPreview(findViewById(ViewIds.cameraPreview), faceBounds)
    }

    override suspend fun start() = detector?.takePhoto()

    override suspend fun stop() {
        detector?.switchCamera()
    }

    /**
     * This reports false whenever the controller has been dropped.
     */
    override val isDetecting: Boolean
        get() = detector?.hasFrontAndBackCamera() ?: false

    override suspend fun bind(lifecycleOwner: LifecycleOwner) {
        detector?.startCamera(lifecycleOwner)
    }

    override fun release() {
        detector?.stopCamera()
    }

    override fun getFaceDetectionState(): ReceiveChannel<FaceDetectionState>? {
        return detector?.getFaceDetectionState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The controller is not rebuilt after this, so a view that is detached and then reattached
        // stays inert.
        detector = null
    }

    override fun setDetectionMode(detectionMode: DetectionMode) {
        detector?.setDetectionMode(detectionMode)
    }
}
