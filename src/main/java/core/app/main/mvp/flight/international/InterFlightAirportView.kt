package core.app.main.mvp.flight.international

import app.core.main.mvp.MvpView
import com.cyvirel.app.models.persistent.interflight.InterFlightAirport

/** The international airport page as its presenter sees it. */
interface InterFlightAirportView : MvpView {
    /** The first page of airports (no search text). */
    fun showAirportList(airportList: List<InterFlightAirport>?, isSearchMode: Boolean)

    /** A further page of airports (no search text). */
    fun appendAirportList(airportList: List<InterFlightAirport>?, isSearchMode: Boolean)

    /** A page of airports matching the search text. */
    fun updateSearchResults(airportList: List<InterFlightAirport>?, isSearchMode: Boolean)

    fun selectAirport(airport: InterFlightAirport?)
}
