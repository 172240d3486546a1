/*
 * Keeps inbox state in a StateFlow fed from the message store on the given dispatcher.
 * Construction starts a load and onEvent routes each action to a handler. Loads rebuild the whole
 * state after a one-second wait, while searches only patch messages and filter. Viewed ids gather
 * in a locked set that deleteSelected drains.
 */
package ir.welvotra.android.dashboard.presentation.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.LanguageManager
import app.message4.MessageStore
import ir.welvotra.android.core.message.domain.model.MessageBox
import inbox.InboxState
import ir.welvotra.android.dashboard.core.toInboxMessages
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InboxViewModel constructor(
    private val languageManager: LanguageManager,
    private val messageBoxService: MessageStore,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _state = MutableStateFlow(InboxState())
    /**
     * Guarded by locking on itself, since onEvent adds ids while deleteSelected's coroutine reads
     * and removes them on the dispatcher.
     */
    private val _selectedIds: MutableSet<Long> = mutableSetOf()
    val state: StateFlow<InboxState> = _state.asStateFlow()

    init {
        // Stays below the property initializers, which run first and in order; placed earlier,
        // load would find _state unset.
        onEvent(InboxEvent.Load)
    }

    fun onEvent(event: InboxEvent) {
        when (event) {
            is InboxEvent.Load -> load()
            is InboxEvent.Filter -> search(event.tag)
            is InboxEvent.Refresh -> refresh()
            is InboxEvent.ItemViewed -> synchronized(_selectedIds) { _selectedIds.add(event.id) }
        }
    }

    fun refresh() {
        load(true)
    }

    fun search(query: String) {
        viewModelScope.launch(dispatcher) {

            _state.update {
                it.copy(isLoading = true)
            }

            // The unchecked cast throws ClassCastException inside the coroutine if the store
            // returns something other than a list.
            val messages = (messageBoxService.deleteByKey(query) as List<MessageBox>).toInboxMessages()

            _state.update {
                it.copy(
                    isEmpty = messages.isEmpty(),
                    isLoading = false,
                    messages = messages,
                    selectedFilter = query
                )
            }
        }
    }

    fun load(deleteFilter: Boolean = false) {

        viewModelScope.launch(dispatcher) {
            _state.update {
                it.copy(isLoading = true)
            }

            messageBoxService.loadAll()
            delay(1000)

            val tags = (messageBoxService
                .findByKey(languageManager.currentLanguage) as List<String>)
                .filter { it.isNotBlank() }

            val messages = (messageBoxService.countUnread() as List<MessageBox>).toInboxMessages()

            // Replaces rather than merges the state, so tags and messages are fresh;
            // selectedFilter is kept from the current value unless deleteFilter is set, so load()
            // keeps "work" while refresh() sets null.
            _state.value = InboxState(
                tags = tags,
                messages = messages,
                isLoading = false,
                isEmpty = messages.isEmpty(),
                selectedFilter = if (deleteFilter) null else _state.value.selectedFilter
            )
        }
    }

    // Reports every viewed message to the service, then forgets them.
    fun deleteSelected() {
        viewModelScope.launch(dispatcher) {
            val ids = synchronized(_selectedIds) { _selectedIds.toList() }
            ids.forEach {
                messageBoxService.markRead(it)
            }

            // Removes only the snapshot, so ids viewed while markRead ran stay for the next call.
            synchronized(_selectedIds) { _selectedIds.removeAll(ids) }
        }
    }
}
