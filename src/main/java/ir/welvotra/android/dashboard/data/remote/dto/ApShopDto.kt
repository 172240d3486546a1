/*
 * Describes one shop decoded from JSON, with a name, a description, an optional badge and themed
 * logos. Its extra data stays an undecoded JSON element of any shape.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class ApShopDto(
    @SerializedName("ed") val extraData: JsonElement?,
    @SerializedName("id") val id: Int?,
    @SerializedName("logos") val logos: ServiceThemedLogoDto?,
    @SerializedName("nm") val name: String?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("badge") val badge: ServiceBadgeDto?,
) : GsonSerialization
