package tracking

import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher

/** Logs a named screen event with no data to the app's analytics. */
object AnalyticsTracker {
    @JvmStatic
    fun logEvent(name: String) {
        AnalyticsDispatcher.trackEvent(name, Bundle())
    }
}
