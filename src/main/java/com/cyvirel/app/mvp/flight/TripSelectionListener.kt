package com.cyvirel.app.mvp.flight

import com.cyvirel.app.mvp.flight.model.TripType
import ir.welvotra.android.core.dispatcher.domain.model.SourceType
import java.util.Date

/**
 * The older flight search form's host (FlightSearchActivity): opens the airport pickers and the
 * calendar for a leg, keeps each leg's dates and the cached airport names, and titles the page by
 * the search mode.
 */
interface TripSelectionListener {
    fun onTripTypeSelected(tripType: TripType?, isInterFlight: Boolean)
    fun swapAirports(isInterNationalFlight: Boolean, tripNumber: Int)
    fun onTripTypeChangedAt(tripType: TripType?, isInterFlight: Boolean, tripNumber: Int)
    fun setMoveDateAt(tripNumber: Int, moveDate: Date?)
    fun setReturnDateAt(tripNumber: Int, returnDate: Date?)
    fun getMoveDateAt(tripNumber: Int): Date?
    fun getReturnDateAt(tripNumber: Int): Date?
    fun showOriginSearchForTrip(tripNumber: Int)
    fun showDestinationSearchForTrip(tripNumber: Int)
    fun showOriginSearch()
    fun showDestinationSearch()
    fun setDomesticMode(isDomestic: Boolean, sourceType: SourceType? = null)
}
