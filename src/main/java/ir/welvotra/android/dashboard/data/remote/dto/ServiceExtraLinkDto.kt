/*
 * Pairs a deeplink string with the text shown for it, read from the "deeplink" and "link_text"
 * keys and null when absent.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 1)
data class ServiceExtraLinkDto(
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("link_text")
    val linkText: String?
) : GsonSerialization
