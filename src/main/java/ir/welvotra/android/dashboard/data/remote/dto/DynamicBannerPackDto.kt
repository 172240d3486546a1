/*
 * Configures a banner slot with placement, timeout and autoplay settings, plus fallback banners.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class DynamicBannerPackDto(
    @SerializedName("placement_id")
    val placementId: String?,
    @SerializedName("ads_timeout")
    val adsTimeout: Long?,
    @SerializedName("banners")
    val fallbackBanners: List<BannerDto>?,
    @SerializedName("is_auto_play")
    val autoplay: Boolean?,
    @SerializedName("interval")
    val playInterval: Long?,
) : GsonSerialization {

}
