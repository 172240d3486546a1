/*
 * Defines the body sent for an international flight search, which can carry up to three legs, the
 * passenger counts, the cabin class and some flags. Each field is mapped to a short JSON key
 * through its Gson annotation.
 */
package ir.welvotra.android.interflight.data.remote.entity

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

/**
 * Every property is private and has no getter, so its value is only read by Gson reflection during
 * serialization. The return date and the second and third legs default to an empty string rather
 * than null.
 */
data class InterFlightSearchRequest(
    @SerializedName("ver")
    private var version: String?,
    @SerializedName("tri")
    private var tripId: Long?,
    @SerializedName("org")
    private var origin: String?,
    @SerializedName("des")
    private var destination: String?,
    @SerializedName("ded")
    private var departureDate: String?,
    @SerializedName("red")
    private var returnDate: String? = "",
    @SerializedName("org2")
    private var origin2: String? = "",
    @SerializedName("des2")
    private var destination2: String? = "",
    @SerializedName("ded2")
    private var departureDate2: String? = "",
    @SerializedName("org3")
    private var origin3: String? = "",
    @SerializedName("des3")
    private var destination3: String? = "",
    @SerializedName("ded3")
    private var departureDate3: String? = "",
    @SerializedName("adu")
    private var adult: Int,
    @SerializedName("chi")
    private var child: Int,
    @SerializedName("inf")
    private var infant: Int,
    @SerializedName("cls")
    private var classId: String?,
    @SerializedName("cpr")
    private var enableCompress: Boolean,
    @SerializedName("pca")
    private val priceCacheReload: Boolean,
    @SerializedName("lng")
    private val language: String,
) : GsonSerialization
