/*
 * Four orders for InterFlight results: price, departure, arrival, route time.
 */
package com.cyvirel.app.mvp.flight.searchModle

enum class InterFlightOrderType {
    LowestPrice,
    EarlierDepartureTime,
    ClosestArriveTime,
    ShortestRouteTime
}
