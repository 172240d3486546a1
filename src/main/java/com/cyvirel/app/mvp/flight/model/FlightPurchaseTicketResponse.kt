/*
 * Turns a ticket-purchase API response into plain business fields. The base class gets the raw
 * response, and the init block runs populate again once this class's own properties have their
 * initial values. applyHostData maps a JSON object onto the nested extra-data type and copies its
 * status, message, server data, two price details and three amounts onto this object.
 */
package com.cyvirel.app.mvp.flight.model

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.mvp.flight.searchModle.PriceDetail

import api.request.ApiResponse
import ir.welvotra.android.appayment.core.base.AbsResponse
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.legacy.network.IResponseErrorExtraData
import ir.welvotra.android.core.legacy.network.IResponseExtraData

import org.json.JSONObject

import java.util.ArrayList

class FlightPurchaseTicketResponse(response: ApiResponse?) : AbsResponse(response) {

    /**
     * -1 is left only when there is no JSON or the mapping yields null; a mapped object without an
     * sts key gives 0.
     */
    var businessStatus = -1
    var businessServerData: String? = null
    var businessDescription = ""
    var movePriceDetail: PriceDetail? = null
    var returnPriceDetail: PriceDetail? = null
    var originalPrice: Long? = null
    var discount: Long? = null
    var finalPrice: Long? = null

    init {
        // The base constructor applied the failure data before these properties took their
        // initial values; applied again now that they have them.
        populate(response)
    }

    override fun applyHostData(json: JSONObject?) {
        // The JSONObject is turned back into a string so the shared Json helper can map the short
        // keys onto FlightPurchaseTicketExtraData. A null json leaves this null.
        val errorExtraJsonData = json?.let { Json.fromJson(it.toString(), FlightPurchaseTicketExtraData::class.java) }
        // Every field is overwritten on each call, so a call with no data resets all eight to -1,
        // an empty string or null. For example, {"sts":3,"fip":900} gives status 3, finalPrice
        // 900, an empty description and null for the rest.
        businessStatus = errorExtraJsonData?.status ?: -1
        businessDescription = errorExtraJsonData?.statusMessage ?: ""
        businessServerData = errorExtraJsonData?.serverData
        movePriceDetail = errorExtraJsonData?.moveNewPrice
        returnPriceDetail = errorExtraJsonData?.returnNewPrice
        finalPrice = errorExtraJsonData?.finalPrice
        originalPrice = errorExtraJsonData?.originalPrice
        discount = errorExtraJsonData?.discount
    }

    inner class FlightPurchaseTicketExtraData :
        IResponseExtraData,
        IResponseErrorExtraData {

        @SerializedName("iid")
        var bookingId: Long = 0

        @SerializedName("sda")
        var serverData: String? = null

        @SerializedName("sts")
        var status: Int = 0

        @SerializedName("stm")
        var statusMessage: String? = null

        @SerializedName("otl")
        var outgoingTickets: ArrayList<FlightMoreInfo>? = null

        @SerializedName("rtl")
        var returnTickets: ArrayList<FlightMoreInfo>? = null

        @SerializedName("onp")
        var moveNewPrice: PriceDetail? = null

        @SerializedName("inp")
        var returnNewPrice: PriceDetail? = null

        @SerializedName("orp")
        var originalPrice: Long? = null

        @SerializedName("dis")
        var discount: Long? = null

        @SerializedName("fip")
        var finalPrice: Long? = null

    }

}
