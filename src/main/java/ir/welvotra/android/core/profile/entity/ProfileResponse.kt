/*
 * Gson model of the server profile object, with snake_case JSON keys mapped to camelCase fields;
 * every field is nullable, so callers must null-check.
 */
package ir.welvotra.android.core.profile.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class ProfileResponse(
    @SerializedName("id") val id: Int?,
    @SerializedName("account_id") val accountId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("sub_title") val subTitle: String?,
    @SerializedName("profile_deeplink") val profileDeeplink: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("level_description") val levelDesc: String?,
    @SerializedName("max_kyc_level") val maxKYC: Int?,
    @SerializedName("user_kyc_level") val userKYC: Int?,
    @SerializedName("kyc_button_text") val buttonTextKYC: String?,
    @SerializedName("kyc_button_deep_link") val deeplinkKYC: String?,
    @SerializedName("subscription_detail") val subscription: ProfileSubscriptionResponse?
) : GsonSerialization
