/*
 * Adds one level of nesting, since the categories array sits inside this object.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CategoryDataDto(
    @SerializedName("categories")
    val categories: List<CategoryDto>?
) : GsonSerialization
