/*
 * Holds a service's availability data: an enabled flag, a type, a cause string and a minimum
 * supported version. The version is kept as a String, not a number.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 1)
data class ServicePropertyDto(
    @SerializedName("is_enabled")
    val isEnabled: Boolean?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("cause")
    val cause: String?,
    @SerializedName("min_supported_version")
    val minSupportVersion: String?
) : GsonSerialization
