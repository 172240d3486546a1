package lib.app.core.mvp.passenger.inquiry

import android.app.Activity
import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher

/** The older passenger pages' analytics: the next step of the inquiry page, with the flow's type. */
object TicketTracker {
    fun trackNextStep(activity: Activity, businessType: String?) {
        AnalyticsDispatcher.trackEvent("passenger_inquiry_next", Bundle().apply {
            putString("screen", activity.javaClass.simpleName)
            putString("businessType", businessType)
        })
    }
}
