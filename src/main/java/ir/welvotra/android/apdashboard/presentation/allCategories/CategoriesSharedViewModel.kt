/*
 * Loads category sections through the use case and publishes the items of the first section as a
 * list state. The fragment then observes that state.
 */
package ir.welvotra.android.apdashboard.presentation.allCategories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.apdashboard.domain.model.CategoryItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.u_2
import model.CategorySection
import na0.u0_2
import result.DataResult
import usecase.GetCategoriesUseCase

class CategoriesSharedViewModel(
    private val getCategoriesUseCase: GetCategoriesUseCase
): ViewModel() {

    /**
     * Starts as an empty list, so an observer gets an empty list until a load succeeds.
     */
    private var categoriesState = MutableStateFlow<List<CategoryItem>>(listOf())
    val categoryItems: u_2<List<CategoryItem>> = categoriesState

    fun getCategories() {
        na0.g_2.d(viewModelScope, u0_2.b()) {

            // On an error result the state is left unchanged, so observers keep the previous list.
            when (val result = getCategoriesUseCase.execute()) {
                is DataResult.Success -> {
                    val response = result.data as List<CategorySection>
                    // Only the first section is used. With two sections, only the first section's
                    // items appear; an empty response or null items gives an empty list.
                    val categories: List<CategoryItem> = response.getOrNull(0)?.items ?: listOf()
                    categoriesState.value = categories
                }

                is DataResult.Error -> {

                }
            }
        }
    }
}
