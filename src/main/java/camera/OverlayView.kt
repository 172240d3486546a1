package camera

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The transparent layer a scanner draws above the camera preview; the camera redraws it after each
 * frame it has read.
 */
class OverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs)
