package ge

import analytics.tracking.AnalyticsDispatcher
import android.os.Bundle
import dateformat.DateFormatter
import java.util.Date

/** The bus pages' analytics events, sent through the app's trackers. */
object BusAnalytics {

    @JvmStatic
    val tracker: BusAnalytics
        get() = this

    /** A bus search: the cities' names and codes and the departure day (yyyy-MM-dd). */
    fun trackSearch(originName: String?, destinationName: String?, date: Date?, origin: String?, destination: String?) {
        val data = Bundle().apply {
            putString("origin", origin)
            putString("destination", destination)
            putString("originName", originName)
            putString("destinationName", destinationName)
            date?.let { putString("date", DateFormatter.format("yyyy-MM-dd", it)) }
        }
        AnalyticsDispatcher.trackEvent("bus_search", data)
    }

    /** A recent search picked on the search page, by its route title. */
    fun trackRoute(route: String?) {
        AnalyticsDispatcher.trackEvent("bus_recent_search", Bundle().apply { putString("route", route) })
    }
}
