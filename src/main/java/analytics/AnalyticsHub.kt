package analytics

import analytics.tracking.AnalyticsDispatcher
import android.os.Bundle
import dateformat.DateFormatter
import ir.welvotra.android.interflight.domain.model.TicketType
import java.util.Date

/** The international flight pages' analytics events, sent through the app's trackers. */
object AnalyticsHub {

    /**
     * An international flight search (first leg only): the trip kind, the airports, the days
     * (yyyy-MM-dd), the passenger counts, the cities and airport names and the cabin class.
     */
    fun logFlightSearch(
        ticketType: TicketType?,
        origin: String?,
        destination: String?,
        departureDate: Date?,
        returnDate: Date?,
        adultCount: String,
        childCount: String,
        infantCount: String,
        destinationCity: String?,
        originName: String?,
        destinationName: String?,
        originCity: String?,
        flightClass: String?
    ) {
        val data = Bundle().apply {
            putString("type", ticketType?.name)
            putString("origin", origin)
            putString("destination", destination)
            departureDate?.let { putString("departureDate", DateFormatter.format("yyyy-MM-dd", it)) }
            returnDate?.let { putString("returnDate", DateFormatter.format("yyyy-MM-dd", it)) }
            putString("adult", adultCount)
            putString("child", childCount)
            putString("infant", infantCount)
            putString("originCity", originCity)
            putString("destinationCity", destinationCity)
            putString("originName", originName)
            putString("destinationName", destinationName)
            putString("flightClass", flightClass)
        }
        AnalyticsDispatcher.trackEvent("international_flight_search", data)
    }
}
