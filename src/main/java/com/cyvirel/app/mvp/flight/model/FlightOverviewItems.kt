/*
 * Passenger names for an overview; "-" applies only when an argument is omitted, not when null is
 * passed.
 */
package com.cyvirel.app.mvp.flight.model

data class FlightOverviewItems(val passengerName: String? ="-", val passengerLatinName: String? ="-")
