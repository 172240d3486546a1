/*
 * Describes one banner image with its deep link. Width and height arrive as strings, so they must
 * be parsed before any numeric use.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class BannerDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("lg") val logo: String?,
    @SerializedName("dp_link") val deepLink: String?,
    @SerializedName("width") val width: String?,
    @SerializedName("height") val height: String?
) : GsonSerialization
