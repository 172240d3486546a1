package x8

import android.content.Context
import com.cyvirel.app.mvp.flight.FlightSearchState
import r6.AirportRecord

/**
 * Finds a domestic airport by its IATA code among the airports the older flight search keeps
 * (FlightSearchState's airport list). Null when none has that code.
 */
class AirportFinder(private val context: Context) {

    fun find(iata: String): AirportRecord? {
        val airport = FlightSearchState.appComponent.getInstance().getAirports()
            ?.firstOrNull { it.iata.equals(iata, ignoreCase = true) } ?: return null
        return AirportRecord(airport.iata, airport.nameFa, airport.nameEn, airport.cityFa, airport.cityEn)
    }
}
