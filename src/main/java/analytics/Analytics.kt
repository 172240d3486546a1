package analytics

import analytics.tracking.AnalyticsDispatcher
import android.os.Bundle
import dateformat.DateFormatter
import ir.welvotra.android.flight.domain.model.TicketType
import java.util.Date

/** The flight pages' analytics events, sent through the app's trackers. */
object Analytics {

    /** A recent search picked on the search page, by its route name. */
    fun trackRouteSelected(route: String?) {
        AnalyticsDispatcher.trackEvent("flight_recent_search", Bundle().apply { putString("route", route) })
    }

    /** A domestic flight search: the trip kind, the airports, the days (yyyy-MM-dd) and the passenger counts. */
    fun trackSearch(
        ticketType: TicketType?,
        from: String?,
        to: String?,
        departureDay: Date?,
        arrivalDay: Date?,
        adultCount: String,
        childCount: String,
        infantCount: String,
        fromCity: String?,
        toCity: String?
    ) {
        val data = Bundle().apply {
            putString("type", ticketType?.name)
            putString("origin", from)
            putString("destination", to)
            departureDay?.let { putString("departureDate", DateFormatter.format("yyyy-MM-dd", it)) }
            arrivalDay?.let { putString("returnDate", DateFormatter.format("yyyy-MM-dd", it)) }
            putString("adult", adultCount)
            putString("child", childCount)
            putString("infant", infantCount)
            putString("originCity", fromCity)
            putString("destinationCity", toCity)
        }
        AnalyticsDispatcher.trackEvent("flight_search", data)
    }

    /** The search as the search page's view model reports it (with the stored recent search). */
    fun trackFlightSearch(
        ticketType: TicketType?,
        origin: String?,
        destination: String?,
        departDate: Date?,
        returnDate: Date?,
        adult: String,
        children: String,
        infant: String,
        destinationName: String?,
        originName: String?
    ) = trackSearch(ticketType, origin, destination, departDate, returnDate, adult, children, infant, originName, destinationName)
}
