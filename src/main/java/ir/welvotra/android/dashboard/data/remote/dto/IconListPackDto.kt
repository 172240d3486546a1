/*
 * Describes an icon list section: service icons, a title, a background flag, and an optional link
 * text with its deeplink.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class IconListPackDto(
    @SerializedName("icons")
    val icons: List<ServiceDto>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("background")
    val background: Boolean?,
    @SerializedName("link_text")
    val deeplinkText: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
) : GsonSerialization
