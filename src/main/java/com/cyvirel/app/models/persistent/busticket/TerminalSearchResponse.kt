/*
 * Holds a terminal search reply read by Gson: the total under tot and the TerminalServerModel list
 * under pay, either of which may be null.
 */
package com.cyvirel.app.models.persistent.busticket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.IResponseExtraData
import kotlinx.parcelize.Parcelize

@Parcelize
data class TerminalSearchResponse(
    @SerializedName(value = "tot")
    var total: Int?,
    @SerializedName(value = "pay")
    var terminals: ArrayList<TerminalServerModel>?
) : IResponseExtraData, Parcelable
