/*
 * Response to a passenger update: Gson fills the passengers from add_ps and the messages from msg,
 * and either may be null.
 */
package com.cyvirel.app.mvp.busticket.passenger

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.IResponseExtraData
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

data class UpdatePassengerResponse(
        @SerializedName(value = "add_ps")
        var passengerList: ArrayList<PassengerInfo>? = null,
        @SerializedName(value = "msg")
        var messageList: ArrayList<String>? = null
) : IResponseExtraData
