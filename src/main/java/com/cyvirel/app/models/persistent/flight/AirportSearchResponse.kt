/*
 * Holds an airport search result read by Gson: a total count and a nullable list whose entries may
 * also be null.
 */
package com.cyvirel.app.models.persistent.flight

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.IResponseExtraData
import java.io.Serializable

data class AirportSearchResponse(
    @SerializedName("tot")
    var total: Int? = null,

    @SerializedName("air")
    var airports: ArrayList<Airport?>? = null

) : IResponseExtraData, Serializable
