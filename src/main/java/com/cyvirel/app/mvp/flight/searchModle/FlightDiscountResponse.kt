/*
 * Models the reply to a discount request, read by Gson from short keys, giving a status, a
 * message, and the original and payable totals.
 */
package com.cyvirel.app.mvp.flight.searchModle

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseErrorExtraData
import com.dorlerio.aspardproject.data.IResponseExtraData

/**
 * It is typed as both response and error extra data, and every field is nullable, so a reply
 * missing any key still parses; payableDetails maps string keys to Long amounts.
 */
data class FlightDiscountResponse(
        @SerializedName(value = "sts")
        val status: Int?,

        @SerializedName(value = "msg")
        val message: String?,

        @SerializedName(value = "ota")
        val originalTotalAmount: Long?,

        @SerializedName(value = "ptm")
        val payableTotalAmount: Long?,

        @SerializedName(value = "pad")
        val payableDetails: Map<String, Long>?,

        @SerializedName(value = "sda")
        val serverData: String?


) : IResponseExtraData, IResponseErrorExtraData
