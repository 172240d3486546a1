package camera

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import io.ApiError
import java.io.IOException

/**
 * The camera preview of a scanner: shows the frames of the camera it is started with, for as long
 * as the screen holding it lives.
 */
class ScannerOverlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val previewView = PreviewView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private var camera: ApiError? = null

    /**
     * Starts [camera] in this preview, with [overlay] drawn above it. Throws when the view does not
     * sit in a screen with a lifecycle to run the camera in.
     */
    @Throws(IOException::class)
    fun f(camera: ApiError, overlay: OverlayView) {
        val owner = lifecycleOwnerOf(context)
            ?: throw IOException("The scanner view is not shown in a screen with a lifecycle")
        this.camera = camera
        camera.start(owner, previewView, overlay)
    }

    /** Stops the preview; the camera can be started again. */
    fun h() {
        camera?.stop()
    }

    /** Stops the preview and lets go of the camera. */
    fun d() {
        h()
        camera = null
    }

    private fun lifecycleOwnerOf(context: Context): LifecycleOwner? {
        var c: Context? = context
        while (c != null) {
            if (c is LifecycleOwner) return c
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }
}
