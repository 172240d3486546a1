package com.cyvirel.app.mvp.flight

import android.os.Bundle
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import java.util.ArrayList

/** The older flight search form's domestic (single-route) airport picker; the pick goes to the host's DestinationListener. */
class OriginSearchFragment : AirportPickFragment() {

    @Suppress("UNCHECKED_CAST")
    override fun airports(): List<Airport> =
        (arguments?.getSerializable(ARG_AIRPORTS) as? ArrayList<Airport>) ?: ArrayList()

    override fun onPick(airport: Airport) {
        (activity as? DestinationListener)?.onOriginAirportPicked(airport)
    }

    companion object {
        fun newInstance(
            searchModel: FlightSearchTripModel,
            isOrigin: Boolean,
            airports: ArrayList<Airport>?,
            originName: String,
            destinationName: String
        ): OriginSearchFragment = OriginSearchFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_SEARCH_MODEL, searchModel)
                putBoolean(ARG_IS_ORIGIN, isOrigin)
                putSerializable(ARG_AIRPORTS, airports ?: ArrayList<Airport>())
                putString(ARG_ORIGIN_NAME, originName)
                putString(ARG_DESTINATION_NAME, destinationName)
            }
        }
    }
}
