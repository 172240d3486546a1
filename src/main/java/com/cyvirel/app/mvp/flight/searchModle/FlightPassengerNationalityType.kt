/*
 * Gives the two nationality types the codes 1 and 2; no value uses 0.
 */
package com.cyvirel.app.mvp.flight.searchModle

enum class FlightPassengerNationalityType(val code: Int) {
    IRANIAN(1),
    FOREIGN(2)
}
