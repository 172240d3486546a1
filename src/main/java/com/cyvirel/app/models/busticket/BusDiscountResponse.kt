/*
 * Gson-mapped reply to a bus discount check, carrying status, message and original and payable
 * amounts; every field is nullable, so any key may be absent.
 */
package com.cyvirel.app.models.busticket

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseErrorExtraData
import com.dorlerio.aspardproject.data.IResponseExtraData

/**
 * payableDetails maps string keys to Long amounts, and serverData uses the same sda key as
 * BusDiscountRequest.serverData.
 */
data class BusDiscountResponse(
    @SerializedName("sts")
    val status: Int?,
    @SerializedName("msg")
    val message: String?,
    @SerializedName("ota")
    val originalTotalAmount: Long?,
    @SerializedName("ptm")
    val payableTotalAmount: Long?,
    @SerializedName("pad")
    val payableDetails: Map<String, Long>?,
    @SerializedName("sda")
    val serverData: String?
) : IResponseExtraData, IResponseErrorExtraData
