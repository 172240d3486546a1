/*
 * Carries the parsed "categories" array; a missing key yields null, not an empty list.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CategoryPackDto(
    @SerializedName("categories")
    val categories: List<CategoryDto>?,
) : GsonSerialization
