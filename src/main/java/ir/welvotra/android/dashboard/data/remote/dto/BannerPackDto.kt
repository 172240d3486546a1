/*
 * Wraps a banner list and the is_slide flag. Either one is null when its key is absent.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class BannerPackDto(
    @SerializedName("is_slide") val isSlide: Boolean?,
    @SerializedName("banners") val banners: List<BannerDto>?
) : GsonSerialization
