/*
 * Loads a filter title and checkbox items from saved state, exposes them as a StateFlow, and turns
 * checkbox events into new state plus one-shot FilterEvents. The checked id list is always rebuilt
 * from the items' isSelected flags, so it cannot drift from the item list. Every event is emitted
 * from viewModelScope, so callers of onEvent never suspend.
 */
package app.ui.hilt

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.CheckboxFilterModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FilterViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val filterState = MutableStateFlow(CheckBoxFilterState())
    val filterStateFlow: StateFlow<CheckBoxFilterState> = filterState.asStateFlow()

    private val eventFlow = MutableSharedFlow<FilterEvent>()
    val events = eventFlow.asSharedFlow()

    init {
        loadArguments()
    }

    private fun loadArguments() {
        val title = savedStateHandle.get<String>("argFilterTitle")
        val list = savedStateHandle.get<List<CheckboxFilterModel>>("argFilterList")

        if (list != null && title != null && title.isNotBlank()) {
            applyFilter(list, title)
        } else {
            // Missing or blank arguments: close the filter screen once something collects
            viewModelScope.launch {
                // A MutableSharedFlow created without replay drops values emitted while nobody
                // collects, so the emit waits for the first subscriber.
                eventFlow.subscriptionCount.first { it > 0 }
                eventFlow.emit(FilterEvent.Finish)
            }
        }
    }

    /**
     * Replaces the title and items entirely and derives the checked ids from isSelected; for
     * example, ids 1, 2 and 3 with only 2 selected give checkedItems [2].
     */
    fun applyFilter(filterItems: List<CheckboxFilterModel>, title: String) {
        filterState.update {
            it.copy(
                title = title,
                items = filterItems,
                checkedItems = filterItems.filter { it.isSelected }.map { it.id}
            )
        }
    }

    fun onEvent(event: CheckboxEvent) {
        when (event) {
            is CheckboxEvent.ItemChecked -> {
                // Only items whose id matches are flipped; an unknown id leaves the list
                // unchanged, but the notification below is still sent.
                val newItems = filterState.value.items.map {
                    if (it.id == event.itemId) {
                        it.copy(isSelected = event.isChecked)
                    } else {
                        it
                    }
                }
                val newCheckedItems = newItems.filter { it.isSelected }.map { it.id }
                filterState.update { it.copy(items = newItems, checkedItems = newCheckedItems) }

                // The tag is read on every toggle; a missing or blank tag skips the notification,
                // but the state is still updated.
                val callbackTag = savedStateHandle.get<String>("argFilterCallbackTag") ?: ""
                viewModelScope.launch {
                    if (callbackTag.isNotBlank()) {
                        eventFlow.emit(FilterEvent.NotifyCheckedListChanged(callbackTag, newCheckedItems))
                    }
                }
            }
            CheckboxEvent.DismissRequest -> {
                viewModelScope.launch {
                    eventFlow.emit(FilterEvent.Finish)
                }
            }
        }
    }
}
