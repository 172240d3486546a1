/*
 * Wraps one categories block with an id, sync id, type, sort value and the nested category list.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CategoriesDtoItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("sync_id")
    val syncId: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("data")
    val categoryDataDto: CategoryDataDto?,
    @SerializedName("sort")
    val sort: Int?
) : GsonSerialization
