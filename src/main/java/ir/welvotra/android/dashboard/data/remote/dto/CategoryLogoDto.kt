/*
 * Holds three logo variants, default, inner and single. Each is an optional string read from the
 * key of the same name.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CategoryLogoDto(
    @SerializedName("default") val default: String?,
    @SerializedName("inner") val inner: String?,
    @SerializedName("single") val single: String?,
) : GsonSerialization
