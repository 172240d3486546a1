package ga

import android.app.Activity
import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher

/** The older travel pages' pick tracking: a choice made on a page is sent as an event naming the page. */
object Analytics {
    fun trackSelection(activity: Activity) {
        AnalyticsDispatcher.trackEvent("selection", Bundle().apply {
            putString("screen", activity.javaClass.simpleName)
        })
    }
}
