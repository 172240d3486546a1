/*
 * Describes a home section with colour, logo, name and services, and only logos is nullable, so
 * the rest are read without null checks.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InnerHomeDto(
    @SerializedName("color")
    val color: String,
    @SerializedName("lg")
    val logo: String,
    @SerializedName("logos")
    val logos: Logos?,
    @SerializedName("nm")
    val name: String,
    @SerializedName("services")
    val services: List<ServiceDto>,
) : GsonSerialization
