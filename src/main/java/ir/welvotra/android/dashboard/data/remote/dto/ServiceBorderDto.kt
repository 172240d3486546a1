/*
 * Describes a border as an integer angle plus a list of color strings, both read from JSON keys
 * and left null when missing.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 0)
data class ServiceBorderDto(
    @SerializedName("angle")
    val angle: Int?,
    @SerializedName("colors")
    val colors: List<String>?
) : GsonSerialization
