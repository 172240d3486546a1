/*
 * Describes a category for display: color, logos, name and its nested services, all optional.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CategoryServicesPackDto(
    @SerializedName("color")
    val color: String?,
    @SerializedName("lg")
    val logo: String?,
    @SerializedName("logos")
    val categoryLogosDto: CategoryLogosDto?,
    @SerializedName("nm")
    val name: String?,
    @SerializedName("services")
    val services: List<ServiceDto>?,
) : GsonSerialization
