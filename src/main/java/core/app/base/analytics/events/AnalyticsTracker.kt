package core.app.base.analytics.events

import android.content.Context
import analytics.tracking.AnalyticsDispatcher

/**
 * The older home page's screen reports: its screen view when shown, queued events sent when it
 * leaves the screen.
 */
object AnalyticsTracker {
    @JvmStatic
    fun onResume(context: Context) {
        AnalyticsDispatcher.trackScreen("SN_Home")
    }

    @JvmStatic
    fun onPause(context: Context) {
        AnalyticsDispatcher.flushPendingEvents()
    }
}
