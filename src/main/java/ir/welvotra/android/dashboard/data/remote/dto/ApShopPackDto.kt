/*
 * Groups shops under a title, with link text and a deep link. A missing shops key leaves the list
 * null rather than empty.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class ApShopPackDto(
    @SerializedName("shops") val shops: List<ApShopDto>?,
    @SerializedName("title") val title: String?,
    @SerializedName("link_text") val deeplinkText: String?,
    @SerializedName("deeplink") val deeplink: String?
) : GsonSerialization
