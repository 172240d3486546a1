/*
 * Describes one category decoded from JSON. It carries a plain logo string and, under the logos
 * key, a CategoryLogosDto that holds rtl and ltr logo sets.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CategoryDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("color") val color: String?,
    @SerializedName("lg") val logo: String?,
    @SerializedName("sync_id") val syncId: String?,
    @SerializedName("nm") val name: String?,
    @SerializedName("logos") val categoryLogosDto: CategoryLogosDto?
) : GsonSerialization
