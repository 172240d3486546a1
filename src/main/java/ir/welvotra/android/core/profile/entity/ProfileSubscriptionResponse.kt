/*
 * Gson model of the nested "subscription_detail" object inside ProfileResponse; every field is
 * nullable, and status is kept as a raw string.
 */
package ir.welvotra.android.core.profile.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class ProfileSubscriptionResponse(
    @SerializedName("id") val id: Int?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("caption") val caption: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("deeplink") val deeplink: String?
) : GsonSerialization
