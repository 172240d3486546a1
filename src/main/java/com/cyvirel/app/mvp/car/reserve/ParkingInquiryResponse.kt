/*
 * Gson-mapped reply with server data, an amount and a description, each left null when the JSON
 * omits it.
 */
package com.cyvirel.app.mvp.car.reserve

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

data class ParkingInquiryResponse(
    @SerializedName("sd")
    var serverData: String?,

    @SerializedName("amo")
    var amount: Long?,

    @SerializedName("desc")
    var serverDec: String?
) : IResponseExtraData
