/*
 * Gson model of a single banner that maps short JSON keys such as lg, dp and dpt onto named
 * fields; every field is nullable, so absent keys stay null.
 */
package ir.welvotra.android.core.ads.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class DynamicBannerDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("pid")
    val placeId: String?,
    @SerializedName("lg")
    val url: String?,
    @SerializedName("dp")
    val deepLink: String?,
    @SerializedName("w")
    val width: Int?,
    @SerializedName("h")
    val height: Int?,
    @SerializedName("dpt")
    val linkType: String?,
    @SerializedName("sv")
    val sendView: Boolean?,
) : GsonSerialization
