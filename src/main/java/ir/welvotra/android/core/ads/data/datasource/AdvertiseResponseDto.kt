/*
 * Gson model for an ads response; an absent or null "ads" key leaves the list null.
 */
package ir.welvotra.android.core.ads.data.datasource

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class AdvertiseResponseDto(
    @SerializedName("ads")
    var ads: List<DynamicBannerDto>? = null
) : GsonSerialization
