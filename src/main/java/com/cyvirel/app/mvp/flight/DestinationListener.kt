package com.cyvirel.app.mvp.flight

import com.cyvirel.app.models.persistent.flight.Airport

/** Host of the single-route airport picker (OriginSearchFragment): gets the picked airport. */
interface DestinationListener {
    fun onOriginAirportPicked(airport: Airport)
}
