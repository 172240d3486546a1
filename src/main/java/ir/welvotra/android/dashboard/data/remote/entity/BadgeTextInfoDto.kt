/*
 * Carries badge text plus its foreground and background colours as strings, mapped by Gson from
 * the foreground_color and background_color keys.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class BadgeTextInfoDto(
    @SerializedName("value")
    val value: String?,
    @SerializedName("foreground_color")
    val foreColor: String?,
    @SerializedName("background_color")
    val backColor: String?
) : GsonSerialization
