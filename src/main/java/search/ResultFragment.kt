package search

import android.os.Bundle
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.mvp.flight.AirportPickFragment
import com.cyvirel.app.mvp.flight.FlightSearchActivity
import com.cyvirel.app.mvp.flight.FlightSearchState
import com.cyvirel.app.mvp.flight.SearchListener
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import java.util.ArrayList

/**
 * The older flight search form's airport picker for one leg of a (multi-leg) search: lists the
 * search's airports and hands the pick to the host's SearchListener with the end it was opened for.
 */
class ResultFragment : AirportPickFragment() {

    override fun airports(): List<Airport> =
        FlightSearchState.appComponent.getInstance().getAirports() ?: ArrayList()

    override fun onPick(airport: Airport) {
        (activity as? SearchListener)?.onAirportSelected(
            airport,
            if (isOrigin()) FlightSearchActivity.State.ORIGIN else FlightSearchActivity.State.DESTINATION
        )
    }

    companion object {
        fun newInstance(
            searchModel: FlightSearchTripModel,
            tripNumber: Int,
            isOrigin: Boolean,
            originName: String,
            destinationName: String
        ): ResultFragment = ResultFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_SEARCH_MODEL, searchModel)
                putInt(ARG_TRIP_NUMBER, tripNumber)
                putBoolean(ARG_IS_ORIGIN, isOrigin)
                putString(ARG_ORIGIN_NAME, originName)
                putString(ARG_DESTINATION_NAME, destinationName)
            }
        }
    }
}
