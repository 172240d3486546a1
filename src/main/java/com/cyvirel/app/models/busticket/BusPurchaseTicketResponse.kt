package com.cyvirel.app.models.busticket

import api.request.ApiResponse
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.appayment.core.base.AbsResponse
import ir.welvotra.android.core.json.Json
import org.json.JSONObject

/**
 * The bus back end's answer to a bus ticket purchase (BusPurchaseTicketRequest, on the payment
 * base). A refused purchase's failure data carries its status and message.
 */
class BusPurchaseTicketResponse(response: ApiResponse?) : AbsResponse(response) {

    var businessStatus = -1
    var businessDescription = ""

    init {
        // The base constructor applied the host data before these properties took their initial
        // values; applied again now that they have them.
        populate(response)
    }

    override fun applyHostData(json: JSONObject?) {
        val data = json?.let { Json.fromJson(it.toString(), BusPurchaseTicketExtraData::class.java) }
        businessStatus = data?.status ?: -1
        businessDescription = data?.statusMessage ?: ""
    }

    class BusPurchaseTicketExtraData {
        @SerializedName("sts")
        var status: Int = 0

        @SerializedName("stm")
        var statusMessage: String? = null
    }
}
