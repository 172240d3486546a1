/*
 * Keeps two logo strings for a service, one for the dark theme and one for the light theme, read
 * from "dark" and "light".
 */
package ir.welvotra.android.dashboard.data.remote.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 1)
data class ServiceThemedLogoDto(
    @SerializedName("dark")
    val darkLogo: String?,
    @SerializedName("light")
    val lightLogo: String?
) : GsonSerialization
