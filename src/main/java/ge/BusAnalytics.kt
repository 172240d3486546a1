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

    /** A move to the next (or previous) day on the results page. */
    fun trackDayChange(next: Boolean) {
        AnalyticsDispatcher.trackEvent("bus_day_change", Bundle().apply { putBoolean("next", next) })
    }

    /** The results page's day picker opened. */
    fun trackCalendarOpen() {
        AnalyticsDispatcher.trackEvent("bus_calendar_open", Bundle())
    }

    /** A results list shown: whether it has buses, the provider, the day (yyyy-MM-dd) and the cities. */
    fun trackSearchResults(hasResult: Boolean, providerName: String?, date: Date?, origin: String?, destination: String?) {
        val data = Bundle().apply {
            putBoolean("hasResult", hasResult)
            putString("provider", providerName)
            putString("origin", origin)
            putString("destination", destination)
            date?.let { putString("date", DateFormatter.format("yyyy-MM-dd", it)) }
        }
        AnalyticsDispatcher.trackEvent("bus_search_result", data)
    }

    /** A bus picked on the results page. */
    fun trackTicketSelected(
        sourceCity: String?,
        departureDate: String?,
        companyName: String?,
        isRoundTrip: Boolean,
        vehicleType: String?,
        price: String
    ) {
        val data = Bundle().apply {
            putString("sourceCity", sourceCity)
            putString("departureDate", departureDate)
            putString("companyName", companyName)
            putBoolean("roundTrip", isRoundTrip)
            putString("vehicleType", vehicleType)
            putString("price", price)
        }
        AnalyticsDispatcher.trackEvent("bus_ticket_selected", data)
    }

    /** The details page of a picked bus opened: its price, the departure day, the trip id, the route's cities, the company and bus type. */
    fun logTicketDetails(
        price: Long?,
        departureDate: String?,
        tripId: String?,
        originName: String?,
        destinationName: String?,
        companyName: String?,
        busType: String?
    ) {
        val data = Bundle().apply {
            price?.let { putLong("price", it) }
            putString("departureDate", departureDate)
            putString("tripId", tripId)
            putString("origin", originName)
            putString("destination", destinationName)
            putString("companyName", companyName)
            putString("busType", busType)
        }
        AnalyticsDispatcher.trackEvent("bus_ticket_details", data)
    }

    /** The details page's proceed to the seat map: the price, the departure day, the trip id, the route's terminal codes and cities. */
    fun track(
        price: Long?,
        travelDay: Date?,
        orderNumber: String?,
        originIata: String?,
        destinationIata: String?,
        originCity: String?,
        destinationCity: String?
    ) {
        val data = Bundle().apply {
            price?.let { putLong("price", it) }
            travelDay?.let { putString("travelDay", DateFormatter.format("yyyy-MM-dd", it)) }
            putString("orderNumber", orderNumber)
            putString("originIata", originIata)
            putString("destinationIata", destinationIata)
            putString("originCity", originCity)
            putString("destinationCity", destinationCity)
        }
        AnalyticsDispatcher.trackEvent("bus_ticket_proceed", data)
    }

    /** The seat map's proceed to the passengers: how many seats were picked. */
    fun logSelectedSeats(count: Int) {
        AnalyticsDispatcher.trackEvent("bus_seats_selected", Bundle().apply { putInt("count", count) })
    }

    /**
     * A bus ticket purchase started from the summary page: the price to pay, the company, the
     * origin and destination terminals, the departure day (yyyy-MM-dd), the seats, the bus type,
     * the trip id, the cities and route, the discount code, the code's extra fee and the passengers.
     */
    fun trackPurchase(
        amount: String?,
        carrier: String?,
        classType: String?,
        departure: Date?,
        destination: String?,
        passengerCount: Int,
        routeSeat: String?,
        transId: String?,
        from: String?,
        to: String?,
        path: String?,
        status: String?,
        discountCode: String?,
        additionFee: Long,
        passengers: List<Any>
    ) {
        val data = Bundle().apply {
            putString("amount", amount)
            putString("carrier", carrier)
            putString("originTerminal", classType)
            departure?.let { putString("departure", DateFormatter.format("yyyy-MM-dd", it)) }
            putString("destinationTerminal", destination)
            putInt("passengerCount", passengerCount)
            putString("busType", routeSeat)
            putString("transId", transId)
            putString("from", from)
            putString("to", to)
            putString("path", path)
            putString("route", status)
            putString("discountCode", discountCode)
            putLong("additionFee", additionFee)
            putString("passengers", passengers.toString())
        }
        AnalyticsDispatcher.trackEvent("bus_purchase", data)
    }

    /** The older overview's pay: the trip id, the destination's code, the day, how the flow started, the passengers and the cities. */
    fun trackTrip(
        tripId: Long,
        destinationCode: String?,
        moveDate: Date?,
        origin: String?,
        passengerCount: String?,
        originCity: String?,
        destinationCity: String?
    ) {
        val data = Bundle().apply {
            putLong("tripId", tripId)
            putString("destinationCode", destinationCode)
            moveDate?.let { putString("moveDate", DateFormatter.format("yyyy-MM-dd", it)) }
            putString("source", origin)
            putString("passengerCount", passengerCount)
            putString("originCity", originCity)
            putString("destinationCity", destinationCity)
        }
        AnalyticsDispatcher.trackEvent("bus_trip_overview", data)
    }
}
