/*
 * Gson-serialized request carrying plate, parking id and a from/to date range, all non-null, with
 * both dates sent as already-formatted strings.
 */
package com.cyvirel.app.mvp.car.reserve

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

data class ParkingInquiryRequest(
    @SerializedName("cplt")
    val plate: String,
    @SerializedName("pid")
    val parkingId: Long,
    @SerializedName("fdate")
    val fromDate: String,
    @SerializedName("tdate")
    val toDate: String
) : IRequestExtraData
