/*
 * Wraps a mutable, nullable airline list that starts null by default.
 */
package com.cyvirel.app.mvp.flight.searchModle

data class AirLineSyncData(
        var airlines: ArrayList<Airline>? = null
)
