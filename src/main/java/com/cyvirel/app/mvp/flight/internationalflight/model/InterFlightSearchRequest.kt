/*
 * Describes one flight search: route, date strings, passenger counts, trip id and class id, each
 * under a short JSON key.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

/**
 * Passenger counts are non-null Int, unlike every other field; the class implements two request
 * interfaces of the same name from different packages.
 */
data class InterFlightSearchRequest(
    @SerializedName("ver")
    var version: String?,
    @SerializedName("org")
    var origin: String?,
    @SerializedName("des")
    var destination: String?,
    @SerializedName("ded")
    var departureDate: String?,
    @SerializedName("red")
    var returnDate: String?,
    @SerializedName("adu")
    var adult: Int,
    @SerializedName("chi")
    var child: Int,
    @SerializedName("inf")
    var infant: Int,
    @SerializedName("tri")
    var tripId: Long?,
    @SerializedName("cls")
    var classId: String?

    ) : IRequestExtraData, ir.welvotra.android.core.legacy.network.IRequestExtraData
