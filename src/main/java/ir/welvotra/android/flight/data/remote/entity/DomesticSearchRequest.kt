/*
 * Carries the parameters of a domestic flight search, mapped by Gson to short JSON keys. Origin,
 * destination and dates appear both at top level and inside the nested domesticSearchRequestInfo
 * object, under the same keys.
 */
package ir.welvotra.android.flight.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * Passenger counts, priceCacheReload, domesticSearchRequestInfo, language and isNewDesign are
 * non-null and must be given on construction. The other top-level values may be null.
 */
data class DomesticSearchRequest(
    @SerializedName("ver")
    val version: String?,
    @SerializedName("org")
    val origin: String?,
    @SerializedName("des")
    val destination: String?,
    @SerializedName("ded")
    val departureDate: String?,
    @SerializedName("red")
    val returnDate: String?,
    @SerializedName("adu")
    val adult: Int,
    @SerializedName("inf")
    val infant: Int,
    @SerializedName("chi")
    val child: Int,
    @SerializedName("tri")
    val tripId: Long?,
    @SerializedName("dfl")
    val domesticFlightLog: String?,
    @SerializedName("iru")
    val isRoundTrip: Boolean?,
    @SerializedName("pca")
    val priceCacheReload: Boolean,
    @SerializedName("det")
    val domesticSearchRequestInfo: DomesticSearchRequestInfo,
    @SerializedName("lng")
    val language: String,
    @SerializedName("ind")
    val isNewDesign: Boolean
) : GsonSerialization, ir.welvotra.android.core.legacy.network.IRequestExtraData
