/*
 * Gson-mapped record of one past parking reservation: plate, parking name, date range and tracking
 * code as nullable strings, plus a non-null amount.
 */
package com.cyvirel.app.mvp.car.reserve

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

data class ParkingHistoryItem(
    @SerializedName("cplt")
    var plate: String?,

    @SerializedName("pn")
    var parkingName: String?,

    @SerializedName("fdate")
    var fromDate: String?,

    @SerializedName("tdate")
    var toDate: String?,

    @SerializedName("rrn")
    var trackingCode: String?,

    @SerializedName("amo")
    var amount: Long
) : IResponseExtraData
