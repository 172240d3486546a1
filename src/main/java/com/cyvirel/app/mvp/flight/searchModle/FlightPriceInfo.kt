package com.cyvirel.app.mvp.flight.searchModle

import com.cyvirel.app.mvp.flight.model.PriceCache
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * A flight search answer's price bar ("pca"): whether it is shown ("act") and the days' lowest
 * fares around the searched day ("ddt"; on a round trip the way back's days, "rdt").
 */
class FlightPriceInfo(
    @SerializedName("act")
    private val active: Boolean? = null,
    @SerializedName("ddt")
    private val departPriceCaches: ArrayList<PriceCache>? = null,
    @SerializedName("rdt")
    private val returnPriceCaches: ArrayList<PriceCache>? = null
) {
    fun getShowPriceCache(): Boolean = active ?: false

    /** The searched leg's days (the way out, or the way back searched on its own). */
    fun getPriceCaches(): ArrayList<PriceCache>? = departPriceCaches

    /** The days the bar shows: those of the searched leg. */
    fun getDisplayPriceCaches(): ArrayList<PriceCache>? = departPriceCaches

    /** A round trip's way back's days. */
    fun getReturnPriceCaches(): ArrayList<PriceCache>? = returnPriceCaches
}
