/*
 * Turns each UserIntent into its matching ViewEffect and broadcasts it on a read-only SharedFlow,
 * emitting from viewModelScope.
 */
package app.event3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class IntentViewModel : ViewModel() {
    private val mutableEvents = MutableSharedFlow<ViewEffect>()
    val events = mutableEvents.asSharedFlow()

    fun onEvent(event: UserIntent) {
        // The flow has no replay or buffer, so emit waits for active collectors, and an effect
        // sent while nobody collects is lost.
        viewModelScope.launch {
            when (event) {
                UserIntent.Submit -> mutableEvents.emit(ViewEffect.Submitted)
                UserIntent.Cancel -> mutableEvents.emit(ViewEffect.Cancelled)
                UserIntent.Dismiss -> mutableEvents.emit(ViewEffect.Dismissed)
            }
        }
    }
}
