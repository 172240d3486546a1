/*
 * Holds a terminal search request that Gson writes under short keys such as fri and toi. It
 * carries an index range, the query text, optional departure and destination flags and an optional
 * pId. It is Parcelable and implements IRequestExtraData.
 */
package com.cyvirel.app.models.persistent.busticket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.IRequestExtraData
import kotlinx.parcelize.Parcelize

@Parcelize
data class TerminalSearchRequest(
        @SerializedName(value = "fri")
        val FromIndex: Int,
        @SerializedName(value = "toi")
        val ToIndex: Int,
        @SerializedName(value = "qry")
        val Query: String?,
        @SerializedName(value = "isd")
        val isDeparture: Boolean?,
        @SerializedName(value = "pid")
        val pId: Int?,
        @SerializedName(value = "idn")
        val isDestination: Boolean?
) : IRequestExtraData, Parcelable
