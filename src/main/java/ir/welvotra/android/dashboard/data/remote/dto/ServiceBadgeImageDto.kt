/*
 * Image detail of a service badge, holding only its URL, which may be null.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class ServiceBadgeImageDto(
    @SerializedName("url")
    val url: String?,
) : GsonSerialization
