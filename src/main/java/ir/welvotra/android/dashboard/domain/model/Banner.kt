/*
 * Holds one banner read by Gson; it implements BannerItem, so it can be used wherever that type is
 * expected.
 */
package ir.welvotra.android.dashboard.domain.model

import dashboard.model.BannerItem

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

/**
 * width and height are nullable strings, so they may be absent from the JSON and are not parsed as
 * numbers here.
 */
data class Banner(
    @SerializedName("id")
    val id: Int,
    @SerializedName("lg")
    val logo: String,
    @SerializedName("dp_link")
    val deepLink: String,
    @SerializedName("width")
    val width: String?,
    @SerializedName("height")
    val height: String?,
) : BannerItem, GsonSerialization
