/*
 * One report banner from sync data: whether to show it, an opCode, an activity name, an image URL,
 * a link, a deeplink flag and alt text.
 */
package ir.welvotra.android.appayment.core.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * isShow defaults to false, while every other field defaults to null.
 */
data class ReportBannerSyncItem(
    @SerializedName("isShow")
    val isShow: Boolean = false,

    @SerializedName("opCode")
    val opCode: Int? = null,

    @SerializedName("activityName")
    val activityName: String? = null,

    @SerializedName("imageUrl")
    val imageUrl: String? = null,

    @SerializedName("link")
    val link: String? = null,

    @SerializedName("isDeeplink")
    val isDeeplink: Boolean? = null,

    @SerializedName("altText")
    val altText: String? = null
) : GsonSerialization
