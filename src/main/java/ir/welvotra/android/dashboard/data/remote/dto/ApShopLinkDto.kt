/*
 * Holds a deep link and its type string, both read from the deeplink keys.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class ApShopLinkDto(
    @SerializedName("deeplink") val link: String?,
    @SerializedName("deeplink_type") val type: String?
) : GsonSerialization
