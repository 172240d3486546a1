/*
 * Holds the parameters of an airport search (an index range, query text, flight type, round-trip
 * and destination flags and a code), sent as request extra data. Gson writes each one under its
 * short @SerializedName key.
 */
package com.cyvirel.app.models.persistent.flight

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.IRequestExtraData
import kotlinx.parcelize.Parcelize

/**
 * All properties are private, so other code passes them in but cannot read them by name.
 */
@Parcelize
data class AirportSearchRequest(

        @SerializedName(value = "fri")
        private val FromIndex: Int,

        @SerializedName(value = "toi")
        private val ToIndex: Int,

        @SerializedName(value = "qry")
        private val Query: String?,

        @SerializedName(value = "typ")
        private val flightType: Int?,

        @SerializedName(value = "rnd")
        private val IsRoundTrip: Boolean?,

        @SerializedName(value = "iat")
        private val iata: String?,

        @SerializedName(value = "idn")
        private val isDestination: Boolean?

) : IRequestExtraData, Parcelable
