/*
 * Wraps the single url of a badge image, read by Gson and nullable.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class BadgeImageInfoDto(
    @SerializedName("url")
    val url: String?
): GsonSerialization
