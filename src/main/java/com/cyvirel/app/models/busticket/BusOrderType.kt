/*
 * Six orderings, each ascending or descending, over price, time and capacity.
 */
package com.cyvirel.app.models.busticket

enum class BusOrderType {
    HighestPrice,
    LowestPrice,
    LatestTime,
    EarlierTime,
    LowestCapacity,
    HighestCapacity
}
