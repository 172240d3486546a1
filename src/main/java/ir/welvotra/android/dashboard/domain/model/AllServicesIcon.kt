/*
 * Holds one service icon entry that Gson fills from the JSON keys named in each SerializedName
 * annotation.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.dashboard.data.remote.entity.Logo

/**
 * enabled, logo and syncId are private, so callers outside the class can read only name and logos.
 */
data class AllServicesIcon(
    @SerializedName("enabled")
    private val enabled: Boolean,
    @SerializedName("lg")
    private val logo: String,
    @SerializedName("nm")
    val name: String,
    @SerializedName("sync_id")
    private val syncId: String,
    @SerializedName("logos")
    val logos: Logo?,
) : GsonSerialization
