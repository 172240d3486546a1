package com.cyvirel.app.mvp.flight

import analytics.tracking.AnalyticsDispatcher
import android.os.Bundle

/** Reports the older domestic flight list's searches to the app's analytics. */
object FlightSearchEvents {

    /** A search answered: whether it listed any flight, for the business (flight), on the route. */
    fun logSearchResult(hasResult: Boolean, business: String, destination: String?, origin: String?) {
        AnalyticsDispatcher.trackEvent("flight_search_result", Bundle().apply {
            putBoolean("has_result", hasResult)
            putString("business", business)
            putString("origin", origin)
            putString("destination", destination)
        })
    }
}
