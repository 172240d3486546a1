package analytics

import analytics.tracking.AnalyticsDispatcher
import android.os.Bundle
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
            putTripDays(departureDate, returnDate)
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

    /** The results page moved a day on ("next") or back ("prev"): the day and the route's cities. */
    fun logDateChange(date: String?, fromAirport: String?, destinationAirport: String?, flag: String) {
        AnalyticsDispatcher.trackEvent("international_flight_date_change", Bundle().apply {
            putString("date", date)
            putString("originCity", fromAirport)
            putString("destinationCity", destinationAirport)
            putString("direction", flag)
        })
    }

    /** A day picked on the results page's price bar, with the route's cities. */
    fun logPriceCacheSelected(date: String?, fromAirport: String?, destinationAirport: String?) {
        AnalyticsDispatcher.trackEvent("international_flight_price_cache", Bundle().apply {
            putString("date", date)
            putString("originCity", fromAirport)
            putString("destinationCity", destinationAirport)
        })
    }

    /** A flight picked on the results page: the flight, the trip and its passengers. */
    fun logTicketSelected(
        proposalId: String?,
        flights: List<*>?,
        status: TicketType?,
        flightNumber: String?,
        carrier: String?,
        departureDateTime: Date?,
        returnTime: Date?,
        fromAirport: String?,
        destinationAirport: String?,
        price: Long?,
        fromTitle: String?,
        destinationTitle: String?,
        numberAdults: Int,
        numberChildren: Int,
        numberInfants: Int
    ) {
        AnalyticsDispatcher.trackEvent("international_flight_ticket", Bundle().apply {
            putString("proposal", proposalId)
            putInt("legs", flights?.size ?: 0)
            putString("type", status?.name)
            putString("flightNumber", flightNumber)
            putString("carrier", carrier)
            putTripDays(departureDateTime, returnTime)
            putString("origin", fromAirport)
            putString("destination", destinationAirport)
            putLong("price", price ?: 0L)
            putString("originTitle", fromTitle)
            putString("destinationTitle", destinationTitle)
            putInt("adult", numberAdults)
            putInt("child", numberChildren)
            putInt("infant", numberInfants)
        })
    }

    /** The details page's proceed to the passengers: the fare, the first leg's airports, the passengers and the days. */
    fun trackProceed(
        price: Long?,
        originIata: String,
        originName: String,
        destinationIata: String,
        destinationName: String,
        destinationCountry: String,
        originCountry: String,
        adults: Int,
        children: Int,
        infants: Int,
        departureDate: Date?,
        arrivalDate: Date?,
        ticketType: TicketType?,
        ticketId: String?
    ) {
        AnalyticsDispatcher.trackEvent("international_flight_proceed", Bundle().apply {
            putLong("price", price ?: 0L)
            putString("origin", originIata)
            putString("originName", originName)
            putString("destination", destinationIata)
            putString("destinationName", destinationName)
            putString("destinationCountry", destinationCountry)
            putString("originCountry", originCountry)
            putInt("adult", adults)
            putInt("child", children)
            putInt("infant", infants)
            putTripDays(departureDate, arrivalDate)
            putString("type", ticketType?.name)
            putString("ticket", ticketId)
        })
    }

    /** A flight's details seen: the flight, the first leg's airports and cities, the passengers, the days and the trip kind. */
    fun logTicketDetails(
        typeAction: String?,
        origin: String,
        originCity: String,
        desCode: String,
        desCity: String,
        desAirport: String,
        originAirport: String,
        adult: Int,
        child: Int,
        infant: Int,
        goDate: Date?,
        backDate: Date?,
        type: TicketType?,
        token: String?
    ) {
        AnalyticsDispatcher.trackEvent("international_flight_details", Bundle().apply {
            putString("ticket", typeAction)
            putString("origin", origin)
            putString("originCity", originCity)
            putString("destination", desCode)
            putString("destinationCity", desCity)
            putString("destinationAirport", desAirport)
            putString("originAirport", originAirport)
            putInt("adult", adult)
            putInt("child", child)
            putInt("infant", infant)
            putTripDays(goDate, backDate)
            putString("type", type?.name)
            putString("serverData", token)
        })
    }

    /**
     * The summary's pay: the price, the first leg's cities and airports, the passenger counts and
     * passengers, the days, the trip kind, the first airline, the discount code and id, the route
     * (origin-destination codes) and the airline's name.
     */
    fun sendFlightSummaryEvent(
        price: Long,
        originCity: String,
        origin: String,
        destinationCity: String,
        destination: String,
        destinationAirport: String,
        adult: Int,
        child: Int,
        infant: Int,
        passengers: ArrayList<ir.welvotra.android.passengers.presentation.utils.AnalyticPassenger>,
        goDate: Date?,
        backDate: Date?,
        type: TicketType?,
        airlineCode: String?,
        discountCode: String?,
        discountId: Long?,
        route: String,
        airlineName: String
    ) {
        AnalyticsDispatcher.trackEvent("international_flight_summary", Bundle().apply {
            putLong("price", price)
            putString("originCity", originCity)
            putString("origin", origin)
            putString("destinationCity", destinationCity)
            putString("destination", destination)
            putString("destinationAirport", destinationAirport)
            putInt("adult", adult)
            putInt("child", child)
            putInt("infant", infant)
            putString("passengers", passengers.toString())
            putTripDays(goDate, backDate)
            putString("type", type?.name)
            putString("airline", airlineCode)
            putString("discountCode", discountCode)
            discountId?.let { putLong("discountId", it) }
            putString("route", route)
            putString("airlineName", airlineName)
        })
    }
}
