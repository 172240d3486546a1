/*
 * Holds a single category with an integer id, name, colour, logo string and a Logos object, each
 * nullable.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CategoryDto(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("lg")
    val logo: String?,
    @SerializedName("sync_id")
    val syncId: String?,
    @SerializedName("nm")
    val name: String?,
    @SerializedName("logos")
    val logos: Logos?
) : GsonSerialization
