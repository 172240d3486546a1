/*
 * Holds the train list filter state: selected companies, time ranges, extra filters, a sort order
 * and a price window. Each end of the price window keeps a current value and a bound, and counts
 * as filtered only while the two differ.
 */
package com.cyvirel.app.mvp.raja.model

import ir.welvotra.android.core.json.GsonSerialization

open class TrainFilter : GsonSerialization {

    companion object

    var companies = ArrayList<TrainCompany>()
    var timeRanges = ArrayList<Any>()
    var minPrice : Long = 0L

    //the default price for max is 50,000,000
    var maxPrice : Long = 50_000_000L
    var minPriceBound : Long = 0L
    var maxPriceBound : Long = 50_000_000L
    val isMaxPriceFiltered: Boolean
        get() = maxPrice != maxPriceBound

    val isMinPriceFiltered : Boolean
        get() = minPrice != minPriceBound

    var extraFilters = ArrayList<Any>()
    var orderType : OrderType? = null

    /**
     * For each non-null end: if it is unfiltered, value and bound both take the new number, e.g.
     * max 50,000,000 and priceRange(null, 3,000,000) gives 3,000,000 for both. If it is filtered,
     * only the value moves, and the bound follows just when it tightens (min rises, max falls).
     */
    fun priceRange(min : Long?, max : Long?) {
        min?.let { newMin ->
            if (!isMinPriceFiltered) {
                minPrice = newMin
                minPriceBound = newMin
            } else {
                minPrice = newMin
                if (newMin > minPriceBound) {
                    minPriceBound = newMin
                }
            }
        }

        max?.let { newMax ->
            if (!isMaxPriceFiltered) {
                maxPrice = newMax
                maxPriceBound = newMax
            } else {
                maxPrice = newMax
                if (newMax < maxPriceBound) {
                    maxPriceBound = newMax
                }
            }
        }
    }
}
