/*
 * Wraps the optional border style of a service; the "border" key maps to a ServiceBorderDto or
 * stays null.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 0)
data class ServiceLookAndFeelDto(
    @SerializedName("border")
    val border: ServiceBorderDto?
) : GsonSerialization
