/*
 * Parses a force-update JSON payload off the main thread, hands its call-to-action to
 * MessageDispatcher, and then tells the screen to close. The activity sends an ApiError.Process
 * through onEvent, which routes it to processUpdate. Results go out through two streams: state,
 * which keeps its initial ForceUpdateState, and events, a channel read as a flow.
 */
package ir.welvotra.android.registration.update.forceupdate

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.forceupdate.ForceUpdateState
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.registration.domain.model.ForceUpdate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.lifecycle.logException
import app.message4.MessageDispatcher

@HiltViewModel
internal class Dispatcher2 @Inject constructor(
    private val messageService: MessageDispatcher
) : ViewModel() {

    private val _state: MutableStateFlow<ForceUpdateState> = MutableStateFlow(ForceUpdateState())
    val state: StateFlow<ForceUpdateState> = _state

    /**
     * Default capacity makes this a rendezvous channel, so send suspends until a collector takes
     * the event, and receiveAsFlow hands each event to only one collector.
     */
    private val channel = Channel<AnalyticsLogger>()
    val events = channel.receiveAsFlow()

    fun processUpdate(data: String, context: Context) {
        // Runs on the IO dispatcher so parsing and dispatching stay off the main thread, and is
        // cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val forceUpdate =
                    Json.fromJson(data, ForceUpdate::class.java)

                // A null parse result or a missing cta skips dispatch, but Close is still sent.
                forceUpdate?.cta?.let {
                    messageService.dispatch(
                        it,
                        context,
                        SourceType.USER,
                        true
                    )
                }
            } catch (e: Exception) {
                e.logException()
            }
            // The screen is closed whether or not the update payload could be handled
            channel.send(AnalyticsLogger.Close)
        }
    }

    fun onEvent(
        event: ApiError
    ) {
        when (event) {
            is ApiError.Process -> processUpdate(event.data, event.context)
        }
    }
}
