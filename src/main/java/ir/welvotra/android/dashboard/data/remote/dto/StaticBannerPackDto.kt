/*
 * Wraps the list of banners sent under the JSON key "banners", each parsed as a BannerDto; the
 * list may be null.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 0)
data class StaticBannerPackDto(
    @SerializedName("banners")
    val banners: List<BannerDto>?
) : GsonSerialization
