/*
 * Holds the text of a badge with its foreground and background color strings, each bound to a JSON
 * key by Gson's @SerializedName and nullable when the key is absent.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 1)
data class ServiceBadgeTextDto(
    @SerializedName("value")
    val value: String?,
    @SerializedName("foreground_color")
    val foreColor: String?,
    @SerializedName("background_color")
    val backColor: String?
) : GsonSerialization
