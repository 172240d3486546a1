/*
 * Wraps the list of services sent under the JSON key "icons"; the list may be null when that key
 * is missing.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 0)
data class ServicesPackDto(
    @SerializedName("icons")
    val icons: List<ServiceDto>?
): GsonSerialization
