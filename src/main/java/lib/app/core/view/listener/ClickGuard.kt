package lib.app.core.view.listener

import android.os.SystemClock
import android.view.View

/** A click listener that lets one click through in half a second (a double tap acts once). */
object ClickGuard {
    private const val INTERVAL = 500L

    @JvmStatic
    fun wrap(listener: View.OnClickListener): View.OnClickListener {
        var last = 0L
        return View.OnClickListener { view ->
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= INTERVAL) {
                last = now
                listener.onClick(view)
            }
        }
    }
}
