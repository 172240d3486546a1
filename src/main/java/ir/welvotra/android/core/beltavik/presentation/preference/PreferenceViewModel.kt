/*
 * Keeps the preferences screen state in one state flow and turns user events into state changes or
 * one-shot actions. Loading and removal each run in viewModelScope, and flags in the state drop a
 * second request while one is still running. A successful removal also clears the selection, its
 * value filter and its search if the removed key was the selected one. One-shot actions go through
 * a channel read as a flow, so each action reaches a single collector.
 */
package ir.welvotra.android.core.beltavik.presentation.preference

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapters.LogUploader
import app.adapters.ProfileLoader
import app.diagnostics.PreferenceItem
import app.lifecycle2.ApiResult
import preferences2.PreferencesUiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PreferenceViewModel(
    private val fetchPreferencesUseCase: LogUploader,
    private val removePreferenceUseCase: ProfileLoader,
) : ViewModel() {

    /**
     * Every change goes through update, which retries against the latest value, so a coroutine
     * finishing late doesn't overwrite an edit made in the meantime.
     */
    private val mutableState = MutableStateFlow(PreferencesUiState())
    val uiState: StateFlow<PreferencesUiState> = mutableState.asStateFlow()

    private val eventChannel = Channel<PreferenceActionHandler>()
    val events = eventChannel.receiveAsFlow()

    init {
        // Loading starts when the view model is built, so the first state collected already shows
        // loading.
        loadPreferences()
    }

    fun loadPreferences() {
        // A retry while a load is running is ignored rather than queued; the stale error is
        // cleared so it doesn't show during the new load.
        if (mutableState.value.isLoading) return
        mutableState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            when (val result = fetchPreferencesUseCase.upload()) {
                is ApiResult.Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    mutableState.update { it.copy(items = result.value as List<PreferenceItem>, isLoading = false) }
                }
                is ApiResult.Failure<*> -> {
                    // On failure the previous items stay in place and only the message is set.
                    mutableState.update {
                        it.copy(isLoading = false, errorMessage = "Unable to read preferences.")
                    }
                }
            }
        }
    }

    fun removePreference(key: String) {
        // Only one removal runs at a time; a click on another key while one is pending is dropped.
        if (mutableState.value.removingKey != null) return
        mutableState.update { it.copy(removingKey = key, errorMessage = null) }
        viewModelScope.launch {
            when (removePreferenceUseCase.loadProfile(key)) {
                is ApiResult.Success<*> -> {
                    // If "a" is selected with value filter "x" and search open, removing "a" gives
                    // no selection, an empty filter and a closed search; removing "b" leaves all
                    // three as they were.
                    mutableState.update { state ->
                        state.copy(
                            items = state.items.filterNot { it.key == key },
                            removingKey = null,
                            selectedPreferenceKey = state.selectedPreferenceKey.takeIf { it != key },
                            preferenceValueFilter = if (state.selectedPreferenceKey == key) {
                                ""
                            } else {
                                state.preferenceValueFilter
                            },
                            isPreferenceValueSearchOpen = state.isPreferenceValueSearchOpen && state.selectedPreferenceKey != key,
                        )
                    }
                }
                is ApiResult.Failure<*> -> {
                    // The list is left unchanged, so the item is still shown after a failed
                    // removal.
                    mutableState.update {
                        it.copy(
                            removingKey = null,
                            errorMessage = "Unable to remove the preference."
                        )
                    }
                }
            }
        }
    }

    fun onEvent(event: PreferenceEvent) {
        when (event) {
            PreferenceEvent.RetryLoad -> loadPreferences()
            is PreferenceEvent.FilterChanged -> mutableState.update { it.copy(filter = event.value) }
            is PreferenceEvent.RemoveClicked -> removePreference(event.key)
            is PreferenceEvent.PreferenceClicked -> mutableState.update {
                // Choosing a key starts its value filter empty with search closed, so nothing
                // carries over from the previous key.
                it.copy(
                    selectedPreferenceKey = event.key,
                    preferenceValueFilter = "",
                    isPreferenceValueSearchOpen = false,
                )
            }
            PreferenceEvent.FilterCleared -> mutableState.update {
                it.copy(
                    selectedPreferenceKey = null,
                    preferenceValueFilter = "",
                    isPreferenceValueSearchOpen = false,
                )
            }
            PreferenceEvent.DismissDialog -> mutableState.update {
                // The value search opens only when findSelectedItem resolves the selection;
                // otherwise the same state is kept.
                if (it.findSelectedItem() == null) {
                    it
                } else {
                    it.copy(isPreferenceValueSearchOpen = true)
                }
            }
            is PreferenceEvent.DialogFilterChanged -> mutableState.update {
                it.copy(preferenceValueFilter = event.value)
            }
            // The channel uses default capacity, so trySend delivers only to a collector that is
            // already waiting; with no collector the action is dropped.
            PreferenceEvent.DismissRequested -> eventChannel.trySend(PreferenceActionHandler.ResetPreferenceAction.INSTANCE)
            PreferenceEvent.ReturnClicked -> eventChannel.trySend(PreferenceActionHandler.ClearPreferenceAction.INSTANCE)
            PreferenceEvent.ResetFilter -> mutableState.update {
                it.copy(
                    preferenceValueFilter = "",
                    isPreferenceValueSearchOpen = false
                )
            }
        }
    }
}
