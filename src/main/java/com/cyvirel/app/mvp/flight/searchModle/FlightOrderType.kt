/*
 * Six orders for flight results, by price, time or capacity.
 */
package com.cyvirel.app.mvp.flight.searchModle

enum class FlightOrderType {
    HighestPrice,
    LowestPrice,
    LatestFlight,
    EarlierFlight,
    LowestCapacity,
    HighestCapacity
}
