/*
 * Holds flight search filter state: a price range, airline, time, class and system lists, and a
 * sort order stored under the Gson key "mOrderType".
 */
package com.cyvirel.app.mvp.flight.searchModle

import com.cyvirel.app.internal.GsonSerialization
import com.google.gson.annotations.SerializedName

data class FlightFilter(
        var minPrice: Long = 0L,
        var maxPrice: Long = defaultMaxPrice,
        var mAirlineList: ArrayList<Airline>? = ArrayList(),
        var mFlightTimeList: ArrayList<FlightTime>? = ArrayList(),
        var mFlightClassTypeList: ArrayList<FlightClassType>? = ArrayList(),
        var mFlightSystemTypeList: ArrayList<FlightSystemType>? = ArrayList(),
        @SerializedName("mOrderType")
        var orderType: FlightOrderType = FlightOrderType.LowestPrice
) : GsonSerialization {

    /**
     * Returns the stored bound as is, with no clamping.
     */
    fun getMinLiteralAmount(): Long = minPrice

    fun getMaxLiteralAmount(): Long = maxPrice

    /** The airlines to filter by (each with whether it is picked); kept on the filter. */
    fun getAirlines(): ArrayList<Airline> = mAirlineList ?: ArrayList<Airline>().also { mAirlineList = it }

    /**
     * Unlike getAirlines, these getters return null if the list was set to null.
     */
    fun getFlightTimes(): ArrayList<FlightTime>? = mFlightTimeList

    fun getClassTypes(): ArrayList<FlightClassType>? = mFlightClassTypeList

    fun getSystemTypes(): ArrayList<FlightSystemType>? = mFlightSystemTypeList

    /**
     * Sets both bounds with no check that min is at most max.
     */
    fun setPriceRange(min: Long, max: Long) {
        minPrice = min
        maxPrice = max
    }

    /** Back to the full range (the defaults). */
    fun resetPriceRange() {
        setPriceRange(defaultMinPrice, defaultMaxPrice)
    }

    companion object {
        /**
         * These defaults span 0 to 50000000, the same values a new filter starts with.
         */
        const val defaultMinPrice = 0L
        const val defaultMaxPrice = 50000000L
    }
}
