package dashboard.model

import ir.welvotra.android.dashboard.domain.model.Category

/**
 * The service categories shown by the home categories section.
 */
data class CategoriesData(
    val categories: List<Category>,
)
