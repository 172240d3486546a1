/*
 * Groups a list of shop DTOs with an optional title, link text and deeplink. Every field is
 * nullable, so any of them may be missing from the JSON.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.dashboard.data.remote.entity.ApShopDto

data class ApShopPack(
    @SerializedName("shops")
    val shops: List<ApShopDto>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("link_text")
    val deeplinkText: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
) : GsonSerialization
