/*
 * Holds one service entry decoded from JSON by Gson. Gson may skip the constructor, so an absent
 * key can leave these non-null fields holding null.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class AllServicesIconDto(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("lg") val logo: String,
    @SerializedName("nm") val name: String,
    @SerializedName("sync_id") val syncId: String,
    @SerializedName("logos") val themedLogo: ServiceThemedLogoDto?
) : GsonSerialization
