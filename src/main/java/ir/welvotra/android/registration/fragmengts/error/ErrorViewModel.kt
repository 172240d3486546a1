/*
 * Holds the error screen's state, built once from the optional "arg_message" saved-state argument,
 * and turns user inputs into one-shot commands on a shared flow that the screen's host collects.
 */
package ir.welvotra.android.registration.fragmengts.error

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch


class ErrorUiViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Null when the argument is absent; the screen then shows its default description instead.
     */
    private val message: String? = savedStateHandle["arg_message"]

    private val _state = MutableStateFlow(ErrorState(message))

    val state: StateFlow<ErrorState> = _state.asStateFlow()

    /**
     * The flow has no replay or buffer, so a command emitted while nothing collects it is dropped,
     * not queued.
     */
    private val _events = MutableSharedFlow<ErrorCommand>()
    val events: SharedFlow<ErrorCommand> = _events.asSharedFlow()

    private fun emitEffect(effect: ErrorCommand) {
        viewModelScope.launch { _events.emit(effect) }
    }

    fun onEvent(event: ErrorInput) {
        when (event) {
            // Back sends two separate commands, each emitted in its own coroutine.
            ErrorInput.BackClicked.INSTANCE -> {
                emitEffect(ErrorCommand.NavigateBack.INSTANCE)
                emitEffect(ErrorCommand.Dismiss.INSTANCE)
            }

            ErrorInput.RetryClicked.INSTANCE -> {
                emitEffect(ErrorCommand.Dismiss.INSTANCE)
            }

            ErrorInput.ToolbarLongClicked.INSTANCE -> {
                emitEffect(ErrorCommand.ToolbarLongClicked.INSTANCE)
            }
        }
    }
}
