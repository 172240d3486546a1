/*
 * Filter and sort settings for bus results: price bounds default to 0 and 5000000 and the order
 * defaults to LowestPrice.
 */
package com.cyvirel.app.models.busticket

import com.cyvirel.app.internal.GsonSerialization

data class BusFilter(
        var minPrice: Long = defaultMinPrice,
        var maxPrice: Long = defaultMaxPrice,
        var mTimeScopeList: ArrayList<FilterObject>? = ArrayList(),
        var mCompanyNameList: ArrayList<FilterObject>? = ArrayList(),
        var mTerminalList: ArrayList<FilterObject>? = ArrayList(),
        private var mOrderType: BusOrderType = BusOrderType.LowestPrice

) : GsonSerialization{
    /**
     * Computed on each read, so later changes to maxPrice show through.
     */
    val maxLiteralAmount: Long
        get() {
            return maxPrice
        }
    val minLiteralAmount: Long
        get() = minPrice
    /**
     * Public read/write view of the private mOrderType constructor property.
     */
    var orderType: BusOrderType
        get() = mOrderType
        set(orderType) {
            mOrderType = orderType
        }
    /**
     * Defaults for the minPrice and maxPrice constructor parameters.
     */
    companion object {
        const val defaultMinPrice: Long = 0
        const val defaultMaxPrice: Long = 5000000
    }
}
