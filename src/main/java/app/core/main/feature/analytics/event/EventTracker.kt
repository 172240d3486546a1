package app.core.main.feature.analytics.event

import android.content.Context
import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher

/** Reports a step of a booking's passenger entry (the business: train ...) to the app's analytics. */
object EventTracker {
    fun track(context: Context, business: String) {
        AnalyticsDispatcher.trackEvent("passenger_info_next", Bundle().apply { putString("business", business) })
    }
}
