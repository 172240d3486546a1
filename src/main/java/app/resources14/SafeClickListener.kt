/*
 * Wraps a click handler so that any click within interval milliseconds of the last accepted one is
 * ignored.
 */
package app.resources14

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var interval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // lastClickTime starts at 0, so the first click passes unless the device booted less than
        // interval milliseconds ago.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < interval) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
