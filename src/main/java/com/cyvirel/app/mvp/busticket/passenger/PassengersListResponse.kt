/*
 * Response extra data that carries the passenger list, which Gson reads from the ps key.
 */
package com.cyvirel.app.mvp.busticket.passenger

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.IResponseExtraData
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

data class PassengersListResponse(
        @SerializedName(value = "ps")
        var Passengers: ArrayList<PassengerInfo>? = null
) : IResponseExtraData
