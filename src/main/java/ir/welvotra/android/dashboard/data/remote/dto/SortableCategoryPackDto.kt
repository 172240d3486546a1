/*
 * Wraps a category pack together with an id, a sync id, a type string and an integer sort key; the
 * pack itself arrives under the JSON key "data".
 */
package ir.welvotra.android.dashboard.data.remote.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 0)
data class SortableCategoryPackDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("sync_id")
    val syncId: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("data")
    val categoryPack: CategoryPackDto?,
    @SerializedName("sort")
    val sort: Int?
) : GsonSerialization {

    /**
     * Replaces the generated data-class toString only to label the pack field as categoryPackDto;
     * the fields and their order stay the same.
     */
    override fun toString(): String {
        return "SortableCategoryPackDto(id=$id, syncId=$syncId, type=$type, " +
                "categoryPackDto=$categoryPack, sort=$sort)"
    }
}
