/*
 * Carries one service entry from a remote response, binding short JSON keys such as "nm", "ed" and
 * "laf" to longer Kotlin property names. Nested objects reuse the other DTOs in this package, so a
 * border is reached through lookAndFeel.border and a property check through property.isEnabled.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 0)
data class ServiceDto(
    @SerializedName("ed")
    val extraData: JsonElement?,

    @SerializedName("id")
    val id: Int?,

    @SerializedName("logos")
    val logos: ServiceThemedLogoDto?,

    @SerializedName("anim_logos")
    val animLogos: ServiceThemedLogoDto?,

    @SerializedName("nm")
    val name: String?,

    @SerializedName("op")
    val op: Int?,

    @SerializedName("menu_id")
    val menuId: Int?,

    @SerializedName("search_tags")
    val searchTags: List<String>?,

    @SerializedName("color")
    val color: String?,

    @SerializedName("property")
    val property: ServicePropertyDto?,

    @SerializedName("badge")
    val badge: ServiceBadgeDto?,

    @SerializedName("laf")
    val lookAndFeel: ServiceLookAndFeelDto?
) : GsonSerialization
