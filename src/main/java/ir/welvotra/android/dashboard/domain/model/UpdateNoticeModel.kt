/*
 * Holds an update notice that Gson reads by its serialized names: the offered version, its url,
 * the current version and a dismiss version that may be null.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateNoticeModel(
    @SerializedName("version") val version: String,
    @SerializedName("url") val url: String,
    @SerializedName("current_version") val currentVersion: String,
    @SerializedName("dismiss_version") val dismissVersion: String?
) : Parcelable, GsonSerialization
