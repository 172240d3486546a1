/*
 * Reads the purchase call's extra data into flat business fields that callers can read.
 * applyHostData parses the JSON into InterFlightPurchaseExtraData with Gson and copies status,
 * description, server data, price and time. When the JSON is null, every field goes back to its
 * default: status -1, an empty description, and null for the rest.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import com.google.gson.annotations.SerializedName

import api.request.ApiResponse
import ir.welvotra.android.appayment.core.base.AbsResponse
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.legacy.network.IResponseErrorExtraData
import ir.welvotra.android.core.legacy.network.IResponseExtraData

import org.json.JSONObject

class InterFlightPurchaseResponse(response: ApiResponse?) : AbsResponse(response) {
    var businessServerData: String? = null
    var businessPrice: Long? = null
    var businessTime: Long? = null
    /**
     * Stays -1 when no extra data was parsed.
     */
    var businessStatus: Int = -1
    var businessDescription: String = ""

    init {
        // The base constructor applied the failure data before these properties took their
        // initial values; applied again now that they have them.
        populate(response)
    }

    override fun applyHostData(json: JSONObject?) {
        val errorExtraJsonData = json?.let { Json.fromJson(it.toString(), InterFlightPurchaseExtraData::class.java) }
        businessStatus = errorExtraJsonData?.status ?: -1
        businessDescription = errorExtraJsonData?.description ?: ""
        businessServerData = errorExtraJsonData?.serverData
        businessPrice = errorExtraJsonData?.price
        businessTime = errorExtraJsonData?.time
    }

    /**
     * Gson target for the response extras, keyed by short names. applyHostData keeps only the
     * values it copies out.
     */
    inner class InterFlightPurchaseExtraData : IResponseExtraData, IResponseErrorExtraData {
        @SerializedName("sts")
        var status: Int = 0

        @SerializedName("stm")
        var description: String? = null

        @SerializedName("ntp")
        var time: Long? = null

        @SerializedName("prc")
        var price: Long? = null

        @SerializedName("sda")
        var serverData: String? = null
    }
}
