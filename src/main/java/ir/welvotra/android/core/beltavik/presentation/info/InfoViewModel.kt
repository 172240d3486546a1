/*
 * Loads a short list of diagnostic values into a state flow and turns screen events into one-off
 * effects sent through a channel. Creating the view model starts the first load. A later Refresh
 * starts a new one, and the loading flag in the state keeps loads from overlapping. Each load
 * waits half a second, reads the values on the injected dispatcher, then publishes them.
 */
package ir.welvotra.android.core.beltavik.presentation.info

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.diagnostics.ClipItem
import app.beltavik.InfoUiState
import di.module.SettingsStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

/**
 * ViewModel of the QA environment "Information" screen. It lists a few
 * diagnostic values and emits one-off effects such as copying a value
 * to the clipboard or navigating away.
 */
class InfoViewModel(
    private val preference: SettingsStore,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val mutableState = MutableStateFlow(InfoUiState())
    val state: StateFlow<InfoUiState> = mutableState.asStateFlow()

    /**
     * The channel has no buffer, so trySend delivers only while a collector is waiting and
     * otherwise returns without sending.
     */
    private val eventChannel = Channel<InfoEffect>()
    val events: Flow<InfoEffect> = eventChannel.receiveAsFlow()

    init {
        loadInfo()
    }

    fun onEvent(event: InfoEvent) {
        when (event) {
            InfoEvent.Refresh -> loadInfo()
            is InfoEvent.CopyItem -> {
                // Items with an empty or whitespace-only value produce no copy effect.
                if (event.item.value.isNotBlank()) {
                    eventChannel.trySend(InfoEffect.CopyToClipboard(event.item))
                }
            }

            InfoEvent.Retry -> eventChannel.trySend(InfoEffect.OpenAppSettings)
            InfoEvent.BackPressed -> eventChannel.trySend(InfoEffect.NavigateBack)
            InfoEvent.Dismiss -> eventChannel.trySend(InfoEffect.CloseScreen)
        }
    }

    fun loadInfo() {
        // Returns while a load is in progress, so Refresh during a load starts no second one.
        if (mutableState.value.loading) return
        viewModelScope.launch {
            mutableState.update { it.copy(loading = true) }
            delay(500.milliseconds)
            val items = withContext(dispatcher) {
                listOf(
                    ClipItem(label = "App ID", value = preference.getLong("ap", 0L).toString()),
                    ClipItem(label = "Device model", value = Build.MODEL),
                )

            }
            // Publishing the items and clearing the flag in one update means observers never see
            // the new items while loading is still set.
            mutableState.update { current ->
                current.copy(
                    items = items,
                    loading = false
                )
            }
        }
    }
}
