package model

import ir.welvotra.android.dashboard.domain.model.CategoryItem

/**
 * One pack of the categories sync (Service2.Categories, 204.2.20): its categories, in the order
 * the server lists them.
 */
data class CategorySection(
    val syncId: String?,
    val items: List<CategoryItem>?,
)
