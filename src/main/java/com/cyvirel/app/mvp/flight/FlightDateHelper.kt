package com.cyvirel.app.mvp.flight

import android.app.Activity
import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher

/** The international results page's tracking: a day step on the date bar, and the flight picked. */
object FlightDateHelper {

    fun logDateChanged(activity: Activity, isDeparture: Boolean, isNext: Boolean) {
        AnalyticsDispatcher.trackEvent("inter_flight_date_changed", Bundle().apply {
            putString("screen", activity.javaClass.simpleName)
            putString("date", if (isDeparture) "departure" else "return")
            putString("step", if (isNext) "next" else "previous")
        })
    }

    fun logProposalSelected(activity: Activity, trackingData: Bundle) {
        AnalyticsDispatcher.trackEvent("inter_flight_selected", Bundle(trackingData).apply {
            putString("screen", activity.javaClass.simpleName)
        })
    }
}
