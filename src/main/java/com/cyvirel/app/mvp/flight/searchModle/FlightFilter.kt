package com.cyvirel.app.mvp.flight.searchModle

import com.cyvirel.app.internal.GsonSerialization

/**
 * The defaults span the full price range, 0 to 50000000, with empty lists. Nothing keeps minPrice
 * at or below maxPrice.
 */
data class FlightFilter(
        var minPrice: Long = 0L,
        var maxPrice: Long = defaultMaxPrice,
        var mAirlineList: ArrayList<Airline>? = ArrayList(),
        var mFlightTimeList: ArrayList<FlightTime>? = ArrayList(),
        var mFlightClassTypeList: ArrayList<FlightClassType>? = ArrayList(),
        var mFlightSystemTypeList: ArrayList<FlightSystemType>? = ArrayList(),
        private var mOrderType: FlightOrderType = FlightOrderType.LowestPrice
) : GsonSerialization {

    fun getMinLiteralAmount(): Long = minPrice

    fun getMaxLiteralAmount(): Long = maxPrice

    /**
     * mOrderType is private, so the order type is read and changed only here. It defaults to
     * LowestPrice.
     */
    fun getOrderType(): FlightOrderType = mOrderType

    fun setOrderType(orderType: FlightOrderType) {
        mOrderType = orderType
    }

    companion object {
        const val defaultMinPrice = 0L
        const val defaultMaxPrice = 50000000L
    }
}
