/*
 * Describes a badge whose type string sits beside text and image details, and either nested object
 * may be null.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class BadgeDto(
    @SerializedName("type")
    val type: String?,
    @SerializedName("text_info")
    val textInfo: BadgeTextInfoDto?,
    @SerializedName("image_info")
    val imageInfo: BadgeImageInfoDto?
) : GsonSerialization
