package com.cyvirel.app.mvp.flight

import android.app.Activity
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import app.core.main.mvp.MvpView

/**
 * What the older domestic flight list pages work on, for the page ([view]) that made it: the
 * search's shared state and the search the list screen was opened with (its passengers and
 * route).
 */
class FlightListModel(val view: MvpView) {

    val state: FlightSearchState get() = FlightSearchState.getInstance()

    /** The search the list screen was started with ("extra_data_inter_flight_trip_model"). */
    var searchTripModel: FlightSearchTripModel? = null

    /** Takes the search from the list screen's intent. */
    fun bind(activity: Activity) {
        @Suppress("DEPRECATION")
        (activity.intent?.getSerializableExtra("extra_data_inter_flight_trip_model") as? FlightSearchTripModel)?.let {
            searchTripModel = it
        }
    }

    val origin: Airport? get() = searchTripModel?.tripList?.getOrNull(0)?.originDomesticFlight ?: state.originAirport
    val destination: Airport? get() = searchTripModel?.tripList?.getOrNull(0)?.destinationDomesticFlight ?: state.destinationAirport

    val adultCount: Int get() = searchTripModel?.adultCount ?: 1
    val childCount: Int get() = searchTripModel?.childCount ?: 0
    val infantCount: Int get() = searchTripModel?.infantCount ?: 0

    companion object {
        /** The airport's city as the page's language names it (its IATA code when unnamed). */
        @JvmStatic
        fun cityName(airport: Airport?, persian: Boolean): String {
            airport ?: return ""
            val name = if (persian) airport.cityFa ?: airport.nameFa else airport.cityEn ?: airport.nameEn
            return name ?: airport.cityEn ?: airport.nameEn ?: airport.iata ?: ""
        }
    }
}
