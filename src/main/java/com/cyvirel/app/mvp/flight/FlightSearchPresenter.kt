package com.cyvirel.app.mvp.flight

import android.app.Activity
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.TripModel
import com.cyvirel.app.mvp.flight.model.TripType
import java.util.Date

/** The older flight search form's presenter: keeps the search (trip model) and checks and sends it. */
interface FlightSearchPresenter {
    fun start(activity: Activity, view: FlightSearchView)
    fun loadData(activity: Activity)
    fun refresh()
    fun onStop()
    fun searchModel(): FlightSearchTripModel
    fun setTripType(tripType: TripType)
    fun setInterFlight(isInterFlight: Boolean)
    fun onTripAdded(trip: TripModel)
    fun clearErrors()
    fun onOriginClicked(isInterFlight: Boolean, tripNumber: Int)
    fun onDestinationClicked(isInterFlight: Boolean, tripNumber: Int)
    fun swapAirports(isInterFlight: Boolean, tripNumber: Int)
    fun setDomesticOrigin(airport: Airport?)
    fun setDomesticDestination(airport: Airport?)
    fun setInterOrigin(airport: Airport?, tripNumber: Int)
    fun setInterDestination(airport: Airport?, tripNumber: Int)
    fun setMoveDate(moveDate: Date?, tripNumber: Int, isPersianCalendar: Boolean)
    fun setReturnDate(returnDate: Date?, isPersianCalendar: Boolean)
    fun validate(activity: Activity, passengerCount: Int): Boolean
    fun saveRecentSearch(isInterFlight: Boolean)
    fun search(adultCount: Int, childCount: Int, infantCount: Int, isInterFlight: Boolean)
    fun classIndexOf(classCode: String): Int?
    fun findAirport(airportCode: String?, airportName: String?): Airport?
    fun parseDate(dateText: String?): Date?
}
