/*
 * Request body for a bus discount check, serialized by Gson under short JSON keys.
 */
package com.cyvirel.app.models.busticket

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

/**
 * version defaults to "v1" when the caller omits it, and token is the only property that is
 * neither nullable nor defaulted.
 */
data class BusDiscountRequest(
    @SerializedName("ver")
    val version: String? = "v1",
    @SerializedName("tri")
    val tripId: Long?,
    @SerializedName("dbi")
    val departureBusInfo: BusInfoItem?,
    @SerializedName("tta")
    val totalAmount: Long?,
    @SerializedName("tkn")
    val token:List<String>,
    @SerializedName("sda")
    val serverData:String?

) : IRequestExtraData
