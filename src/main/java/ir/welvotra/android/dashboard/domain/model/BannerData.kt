/*
 * Wraps only a banner id, which Gson reads from the JSON key id.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class BannerData(
    @SerializedName("id")
    val id: Int
): GsonSerialization
