/*
 * Carries only a banner id, read from the JSON key id.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class BannerIdDto(
    @SerializedName("id") val id: Int?
) : GsonSerialization
