/*
 * Smooth-scrolls a RecyclerView to an adapter position with a chosen snap edge and speed, and
 * returns at once for a null view.
 */
package app.ui.extensions

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun smoothScrollToPosition(
    view: RecyclerView?,
    position: Int,
    snapPreference: Int = LinearSmoothScroller.SNAP_TO_START,
    speed: Float = 25f,
) {
    if (view == null) return
    val smoothScroller = object : LinearSmoothScroller(view.context) {
        override fun getHorizontalSnapPreference(): Int = snapPreference

        override fun getVerticalSnapPreference(): Int = snapPreference

        // The result is milliseconds per pixel, so a larger speed scrolls slower. For example, the
        // default 25 at 420 dpi gives about 0.06 ms per pixel.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return speed / displayMetrics.densityDpi
        }
    }
    smoothScroller.targetPosition = position
    view?.layoutManager?.startSmoothScroll(smoothScroller)
}
