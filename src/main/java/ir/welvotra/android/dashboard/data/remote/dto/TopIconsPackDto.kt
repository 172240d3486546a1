/*
 * Pairs an all-services icon object with a list of ServiceDto entries under the "icons" key, the
 * same shape that ServicesPackDto reads.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 0)
data class TopIconsPackDto(
    @SerializedName("all_service_icon")
    val allServiceIcon: AllServicesIconDto?,
    @SerializedName("icons")
    val icons: List<ServiceDto>?
) : GsonSerialization
