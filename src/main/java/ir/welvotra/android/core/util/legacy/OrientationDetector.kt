/*
 * Turns OrientationEventListener degree readings into one of four orientations and reports each
 * change to the callback as a (previous, new) pair. Readings outside four windows around 0, 90,
 * 180 and 270 degrees are dropped, so tilts in between keep the previous value. Portrait changes
 * are reported at once, while landscape changes are confirmed by a check posted 500 ms later.
 * currentOrientation and lastOrientation are shared between the listener and those delayed checks,
 * and readings arrive only once the caller enables orientationListener.
 */
package ir.welvotra.android.core.util.legacy

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.SensorManager
import android.os.Handler
import android.view.OrientationEventListener
import java.io.Serializable

/**
 * Orientation Detector and Tracker
 */
@Suppress("unused")
class OrientationDetector(
    private val context: Context,
    val callback: OrientationChangeListener
) {
    enum class Orientation : Serializable {
        PORTRAIT, LANDSCAPE, PORTRAIT_REVERSE, LANDSCAPE_REVERSE, UNKNOWN
    }

    /**
     * Both start as UNKNOWN, so the first reading inside a window always counts as a change.
     */
    var currentOrientation = Orientation.UNKNOWN
    var lastOrientation = Orientation.UNKNOWN

    @SuppressLint("HandlerLeak")
    val orientationListener = object : OrientationEventListener(
        context,
        SensorManager.SENSOR_DELAY_NORMAL
    ) {
        @SuppressLint("HandlerLeak")
        override fun onOrientationChanged(degrees: Int) {
            if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return // Ignore unknown orientations
            }

            // Determine the current orientation based on the degrees
            this@OrientationDetector.currentOrientation = when {
                (degrees >= 345 || degrees <= 15) -> Orientation.PORTRAIT // 345 - 15
                (75 <= degrees && degrees < 106) -> Orientation.LANDSCAPE_REVERSE
                (165 <= degrees && degrees < 196) -> Orientation.PORTRAIT_REVERSE
                (255 <= degrees && degrees < 286) -> Orientation.LANDSCAPE

                else -> return // Ignore other orientations
            }

            // If the orientation changed, trigger the callback
            if (this@OrientationDetector.currentOrientation != lastOrientation) {
                if (currentOrientation == Orientation.PORTRAIT || currentOrientation == Orientation.PORTRAIT_REVERSE) {
                    callback.onOrientationChanged2(lastOrientation, currentOrientation)
                    lastOrientation = currentOrientation
                } else {
                    // Runs on the calling thread's looper; the check reads the fields when it
                    // fires, so if a portrait reading or an earlier check has already updated
                    // lastOrientation, it reports nothing.
                    val handler = Handler()
                    handler.postDelayed(
                        {
                            // Check if the orientation is still the same before notifying
                            if (currentOrientation != lastOrientation) {
                                callback.onOrientationChanged2(lastOrientation, currentOrientation)
                                lastOrientation = currentOrientation
                            }
                        },
                        500L
                    ) // Wait for 500 milliseconds before confirming the orientation change
                }
            }
        }
    }

    /**
     * Interface for orientation change listener
     */
    interface OrientationChangeListener {
        fun onOrientationChanged2(lastOrientation: Orientation, currentOrientation: Orientation)
    }
}
