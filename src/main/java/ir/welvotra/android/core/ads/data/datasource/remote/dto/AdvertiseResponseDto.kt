/*
 * Gson-mapped banner reply body; ads stays null when the key is absent.
 */
package ir.welvotra.android.core.ads.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class AdvertiseResponseDto(
    @SerializedName("ads")
    val ads: List<DynamicBannerDto>?,
) : GsonSerialization
