/*
 * Gives the three passenger age groups the integer codes 0 to 2.
 */
package com.cyvirel.app.mvp.flight.searchModle

enum class FlightPassengerAgeType(val code: Int) {
    ADULT(0),

    CHILD(1),

    BABY(2)
}
