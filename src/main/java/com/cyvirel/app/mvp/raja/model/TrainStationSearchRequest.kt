package com.cyvirel.app.mvp.raja.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.IRequestExtraData

import kotlinx.parcelize.Parcelize

/**
 * Gson writes the short keys. Renaming a property keeps the wire format, but editing a key breaks
 * it. Both indexes and pid are required, and the other filters may be null.
 */
@Parcelize
data class TrainStationSearchRequest(
        //from index
        @SerializedName("fri")
        val FromIndex: Int,

        //to index
        @SerializedName("toi")
        val ToIndex: Int,

        //query station name
        @SerializedName("qry")
        val Query: String?,

        //flight Type
        @SerializedName("typ")
        val flightType: Int?,

        //is round trip
        @SerializedName("rnd")
        val IsRoundTrip: Boolean?,

        //origin or destination profile id
        @SerializedName("pid")
        val id: Int,

        //true if destination else false
       @SerializedName("idn")
       val isDestination: Boolean?
): IRequestExtraData, Parcelable
