/*
 * Carries an update notice deserialized by Gson; the JSON key android_version fills version, and
 * any missing key leaves null.
 */
package ir.welvotra.android.core.update.data.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class UpdateNoticeDto(
    @SerializedName("url") val url: String?,
    @SerializedName("android_version") val version: String?,
    @SerializedName("changeLog") val changeLog: String?,
) : GsonSerialization
