/*
 * One dashboard section: a type string plus an unparsed JSON payload whose shape this class never
 * checks.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class DashboardSectionDto(
    @SerializedName("type")
    val type: String?,
    @SerializedName("data")
    val data: JsonElement?
) : GsonSerialization
