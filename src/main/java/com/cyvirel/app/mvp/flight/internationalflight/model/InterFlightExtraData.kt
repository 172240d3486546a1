/*
 * One page of flight payload items, serializable with Gson and parcelable. Built in Kotlin without
 * arguments, it has a null page number and an empty payload list.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import com.google.gson.annotations.SerializedName

import com.cyvirel.app.internal.GsonSerialization

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class InterFlightExtraData(
    @SerializedName("pn")
    val pageNumber: String? = null,
    @SerializedName("payload")
    val payload: ArrayList<InterFlightDataPayload> = arrayListOf(),
) : GsonSerialization, Parcelable
