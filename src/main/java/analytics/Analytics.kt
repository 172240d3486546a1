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
            putTripDays(departureDay, arrivalDay)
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
    /** A flight picked on the results page: the leg, the flight and the trip's days. */
    fun trackTicketClick(
        isDepart: Boolean,
        airlineCode: String?,
        departureTime: String?,
        flightNumber: String?,
        originCity: String?,
        destinationCity: String?,
        departureDay: Date?,
        arrivalDay: Date?,
        remainCount: Int?,
        origin: String?,
        destination: String?,
        classId: String?
    ) {
        AnalyticsDispatcher.trackEvent("flight_ticket_click", Bundle().apply {
            putBoolean("depart", isDepart)
            putString("airline", airlineCode)
            putString("time", departureTime)
            putString("flightNumber", flightNumber)
            putString("originCity", originCity)
            putString("destinationCity", destinationCity)
            putTripDays(departureDay, arrivalDay)
            putInt("remain", remainCount ?: 0)
            putString("origin", origin)
            putString("destination", destination)
            putString("class", classId)
        })
    }

    /** The results page moved a day on ("next") or back ("prev") from the given day. */
    fun trackDateChange(date: String?, originCity: String?, destinationCity: String?, direction: String) {
        AnalyticsDispatcher.trackEvent("flight_date_change", Bundle().apply {
            putString("date", date)
            putString("originCity", originCity)
            putString("destinationCity", destinationCity)
            putString("direction", direction)
        })
    }

    /** A day of the results page's price bar picked. */
    fun trackPriceCacheClick(date: String?, originCity: String?, destinationCity: String?) {
        AnalyticsDispatcher.trackEvent("flight_price_cache_click", Bundle().apply {
            putString("date", date)
            putString("originCity", originCity)
            putString("destinationCity", destinationCity)
        })
    }

    /** A results list shown: whether it has tickets, the product and the route. */
    fun trackListLoaded(
        isSucceed: Boolean,
        productType: String,
        destCity: String?,
        originCity: String?,
        destIATA: String?,
        originIATA: String?
    ) {
        AnalyticsDispatcher.trackEvent("ticket_list_loaded", Bundle().apply {
            putBoolean("succeed", isSucceed)
            putString("product", productType)
            putString("destinationCity", destCity)
            putString("originCity", originCity)
            putString("destinationIata", destIATA)
            putString("originIata", originIATA)
        })
    }
    /** A flight's details confirmed (one way): the fare, the trip, the passengers and the flights. */
    fun trackFlightDetails(
        totalPrice: Long,
        tripType: String?,
        originCity: String?,
        destinationCity: String?,
        departureDay: Date?,
        returnDay: Date?,
        adultCount: String,
        childCount: String,
        infantCount: String,
        departAirline: String?,
        departFlightNumber: String?,
        departClass: String?,
        returnAirline: String?,
        returnFlightNumber: String?,
        returnClass: String?,
        originIata: String?,
        destinationIata: String?
    ) {
        AnalyticsDispatcher.trackEvent("flight_details", Bundle().apply {
            putLong("price", totalPrice)
            putString("type", tripType)
            putString("originCity", originCity)
            putString("destinationCity", destinationCity)
            putTripDays(departureDay, returnDay)
            putString("adult", adultCount)
            putString("child", childCount)
            putString("infant", infantCount)
            putString("departAirline", departAirline)
            putString("departFlightNumber", departFlightNumber)
            putString("departClass", departClass)
            putString("returnAirline", returnAirline)
            putString("returnFlightNumber", returnFlightNumber)
            putString("returnClass", returnClass)
            putString("origin", originIata)
            putString("destination", destinationIata)
        })
    }

    /** The flight summary's pay: the price, the trip, its passengers, both flights and the discount code. */
    fun trackContinuePurchase(
        price: Long,
        tripType: String?,
        originCity: String?,
        destinationCity: String?,
        departureDay: Date?,
        returnDay: Date?,
        adultCount: String,
        childCount: String,
        infantCount: String,
        totalCount: String,
        passengers: ArrayList<Any>,
        departFlightNumber: String?,
        departTime: String?,
        departAirline: String?,
        returnFlightNumber: String?,
        returnTime: String?,
        returnAirline: String?,
        originIata: String?,
        destinationIata: String?,
        discountCode: String?,
        extraFee: Long,
        route: String,
        aircraft: String?
    ) {
        AnalyticsDispatcher.trackEvent("flight_continue_purchase", Bundle().apply {
            putLong("price", price)
            putString("type", tripType)
            putString("originCity", originCity)
            putString("destinationCity", destinationCity)
            putTripDays(departureDay, returnDay)
            putString("adult", adultCount)
            putString("child", childCount)
            putString("infant", infantCount)
            putString("total", totalCount)
            putString("passengers", passengers.toString())
            putString("departFlightNumber", departFlightNumber)
            putString("departTime", departTime)
            putString("departAirline", departAirline)
            putString("returnFlightNumber", returnFlightNumber)
            putString("returnTime", returnTime)
            putString("returnAirline", returnAirline)
            putString("origin", originIata)
            putString("destination", destinationIata)
            putString("discountCode", discountCode)
            putLong("extraFee", extraFee)
            putString("route", route)
            putString("aircraft", aircraft)
        })
    }

    /** The results page's sort or filter sheet opened. */
    fun trackSortOpen() {
        AnalyticsDispatcher.trackEvent("ticket_list_sort_open", Bundle())
    }

    /** A back press on one of the older flight screens, by the screen's name. */
    fun trackBack(activity: android.app.Activity) {
        AnalyticsDispatcher.trackEvent("flight_back", Bundle().apply { putString("screen", activity.javaClass.simpleName) })
    }

        /** The filter sheet opened on a results page. */
    fun trackFilterOpen() {
        AnalyticsDispatcher.trackEvent("flight_filter_open", Bundle())
    }
}

/** The trip's days, as each trip event reports them (a day left out when unset). */
internal fun Bundle.putTripDays(departureDay: Date?, returnDay: Date?) {
    departureDay?.let { putString("departureDate", DateFormatter.format("yyyy-MM-dd", it)) }
    returnDay?.let { putString("returnDate", DateFormatter.format("yyyy-MM-dd", it)) }
}
