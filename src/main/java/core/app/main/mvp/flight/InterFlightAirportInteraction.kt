package core.app.main.mvp.flight

import com.cyvirel.app.models.persistent.interflight.InterFlightAirport

/** The host of the international airport page: it is handed the airport the user picked. */
interface InterFlightAirportInteraction {
    fun onAirportSelected(airport: InterFlightAirport?)
}
