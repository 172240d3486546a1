/*
 * A Gson and Parcelable item holding an id, a title and a Long price, read from the short JSON
 * keys id, tit and prc.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.cyvirel.app.internal.GsonSerialization

import kotlinx.parcelize.Parcelize

@Parcelize
data class InterFlightDataPayload(
    @SerializedName("id")
    val id: String,
    @SerializedName("tit")
    val title: String,
    @SerializedName("prc")
    val price: Long
) : GsonSerialization, Parcelable
