/*
 * Loads categories on the injected dispatcher and exposes the results as read-only state flows. A
 * successful load publishes only the items of the first returned group and leaves uiState
 * unchanged. A failure wraps an error state in Event and keeps the category list at its last
 * value.
 */
package ir.welvotra.android.dashboard.presentation.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.GetCategoriesUseCase
import ir.welvotra.android.dashboard.domain.model.CategoryItem
import uistate.CategoriesUiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.Result2
import app.lifecycle3.OneShotEvent as Event

class CategoriesSharedViewModel(
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val dispatcher: CoroutineDispatcher) : ViewModel() {

    private var mutableCategories = MutableStateFlow<List<CategoryItem>>(emptyList())
    val categories: StateFlow<List<CategoryItem>> = mutableCategories.asStateFlow()

    private val mutableUiState = MutableStateFlow<Event<CategoriesUiState>>(Event(CategoriesUiState.Idle))
    val uiState: StateFlow<Event<CategoriesUiState>> = mutableUiState.asStateFlow()

    fun loadCategories() {
        // Each call starts a new coroutine and earlier ones are not cancelled, so whichever
        // finishes last sets the value.
        viewModelScope.launch(dispatcher) {
            when(val result = getCategoriesUseCase.execute()) {
                is Result2.Success -> {
                    // An empty result, or a first group with null items, yields an empty list.
                    val items = result.value.getOrNull(0)?.items ?: emptyList()
                    mutableCategories.value = items
                }
                is Result2.Failure<*> -> {
                    mutableUiState.value = Event(CategoriesUiState.Error(result.message))
                }
            }
        }
    }

}
