/*
 * A badge for a service: a type string plus optional text and image details, each in its own
 * nested object.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class ServiceBadgeDto(
    @SerializedName("type")
    val type: String?,
    @SerializedName("text_info")
    val textInfo: ServiceBadgeTextDto?,
    @SerializedName("image_info")
    val imageInfo: ServiceBadgeImageDto?,
) : GsonSerialization
