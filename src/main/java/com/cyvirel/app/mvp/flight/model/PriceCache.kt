/*
 * Maps one cached price entry to short Gson keys, such as "prc" for price.
 */
package com.cyvirel.app.mvp.flight.model

import com.google.gson.annotations.SerializedName

data class PriceCache(
    @SerializedName("dat") val dateTime: String,
    @SerializedName("rld") val reload: Boolean,
    @SerializedName("slc") var selected: Boolean,
    @SerializedName("prc") val price: Long,
    @SerializedName("ttx") val topText: String,
    @SerializedName("btx") val bottomText: String,
    @SerializedName("icnc") val isComplete: Boolean
)
