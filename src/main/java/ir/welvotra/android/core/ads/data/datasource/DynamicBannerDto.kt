/*
 * Gson model for one dynamic banner that maps short JSON keys to readable property names; every
 * field is nullable and defaults to null, so any key missing from the payload leaves that property
 * null rather than failing.
 */
package ir.welvotra.android.core.ads.data.datasource

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class DynamicBannerDto(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("pid")
    val placeId: String? = null,

    @SerializedName("lg")
    val url: String? = null,

    @SerializedName("dp")
    val deepLink: String? = null,

    @SerializedName("w")
    val width: Int? = null,

    @SerializedName("h")
    val height: Int? = null,

    @SerializedName("dpt")
    val linkType: String? = null,

    @SerializedName("sv")
    val sendView: Boolean? = null,
) : GsonSerialization
