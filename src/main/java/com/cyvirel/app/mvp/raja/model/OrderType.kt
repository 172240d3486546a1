/*
 * Sort choices that TrainFilter.orderType can hold, in opposing pairs.
 */
package com.cyvirel.app.mvp.raja.model

enum class OrderType {
    HighestPrice,
    LowestPrice,
    LatestMove,
    EarlierMove,
    LowestCapacity,
    HighestCapacity
}
