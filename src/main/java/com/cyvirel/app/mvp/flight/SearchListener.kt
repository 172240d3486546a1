package com.cyvirel.app.mvp.flight

import com.cyvirel.app.models.persistent.flight.Airport

/** Host of the leg airport picker (search.ResultFragment): gets the picked airport for the state it was opened in. */
interface SearchListener {
    fun onAirportSelected(airport: Airport?, currentState: FlightSearchActivity.State)
}
