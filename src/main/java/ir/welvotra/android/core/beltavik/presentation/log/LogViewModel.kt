/*
 * Holds the state of a log screen. While the screen is started, it fetches log text once a second,
 * parses it under a mutex into a list of items, and publishes the items that match a search query
 * into a StateFlow. Filtering runs on the injected dispatcher, and its result is dropped if the
 * query or the stored list changed in the meantime, so an older pass never overwrites a newer one.
 * Clearing takes the same mutex, so a fetch and a clear never interleave on the parser or the
 * stored list. One-shot effects such as navigation and messages go through a channel that is read
 * as a flow.
 */
package ir.welvotra.android.core.beltavik.presentation.log

import app.adapters.ConditionCheck
import app.adapters.ConfigFetcher
import app.adapters.SessionCleaner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.diagnostics.LogItem
import app.lifecycle2.ApiResult
import app.log.LogLinePairer
import app.log.LogUiState
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class LogViewModel(
    private val fetchLogsUseCase: SessionCleaner,
    private val clearLogsUseCase: ConfigFetcher,
    private val dispatcher: CoroutineDispatcher,
    isLoggerAvailableUseCase: ConditionCheck,
) : ViewModel() {
    /**
     * Read once at construction. When it is false, polling, fetching and clearing all return
     * early, and isLoading starts out false.
     */
    private val loggerAvailable = isLoggerAvailableUseCase()
    /**
     * Serialises fetchLogs and clearLogs, so logStore and logs are changed by only one of them at
     * a time.
     */
    private val mutex = Mutex()
    private val logStore = LogLinePairer()
    private val mutableState = MutableStateFlow(
        LogUiState(
            isLoading = loggerAvailable,
            loggerAvailable = loggerAvailable,
        ),
    )

    val uiState: StateFlow<LogUiState> = mutableState.asStateFlow()
    private val effectChannel = Channel<LogEffect>()

    val events: Flow<LogEffect> = effectChannel.receiveAsFlow()

    /**
     * The latest parsed list, or null until the first successful fetch. publishVisibleItems
     * compares against it by identity to detect stale results.
     */
    private var logs: List<LogItem>? = null
    private var searchFilterJob: Job? = null
    private var logsPollingJob: Job? = null

    private fun onSearchQueryChanged(value: String) {
        // Skipping an unchanged query avoids cancelling a pending filter pass for no reason.
        if (value == mutableState.value.filter) return
        mutableState.update { it.copy(filter = value) }
        // Cancelling the previous job means only the last change within 150 ms actually runs a
        // filter pass.
        searchFilterJob?.cancel()
        searchFilterJob = viewModelScope.launch {
            // Debounce typing; an emptied query is applied at once
            if (value.isNotBlank()) {
                delay(150L.milliseconds)
            }
            applyFilter()
        }
    }

    fun clearLogs() {
        // Ignores a second clear while one is running. isClearing is reset in the finally block
        // even if the call throws or the coroutine is cancelled.
        if (!mutableState.value.loggerAvailable || mutableState.value.isClearing) return

        mutableState.update { it.copy(isClearing = true) }

        viewModelScope.launch {
            try {
                val clearResult = mutex.withLock {
                    clearLogsUseCase.fetch()
                        .also { result ->
                            if (result is ApiResult.Success<*>) {
                                withContext(dispatcher) {
                                    logStore.reset()
                                }
                                // Assigning a new list also makes any filter result still in
                                // flight stale, because publishVisibleItems checks identity
                                // against logs.
                                logs = emptyList()
                            }
                        }
                }

                when (clearResult) {
                    is ApiResult.Success<*> -> {
                        // Cancelling here stops a pending debounced filter from re-running on the
                        // emptied list.
                        searchFilterJob?.cancel()
                        mutableState.update {
                            it.copy(
                                logLines = emptyList(),
                                isLoading = false,
                                errorMessage = null,
                            )
                        }
                    }

                    is ApiResult.Failure<*> -> {
                        // trySend on this default rendezvous channel delivers only if a collector
                        // is waiting at that moment; otherwise the message is dropped.
                        effectChannel.trySend(LogEffect.ShowMessage("Unable to clear logs. Please try again."))
                    }
                }
            } finally {
                mutableState.update { it.copy(isClearing = false) }
            }
        }
    }

    private suspend fun applyFilter(itemsToFilter: List<LogItem>? = null) {
        // An explicit list takes priority over the stored one. With neither, the method returns
        // without publishing, and the loading state stays unchanged.
        val sourceItems = itemsToFilter ?: logs ?: return
        // The query is trimmed, so "  err " and "err" filter the same. publishVisibleItems trims
        // the current filter the same way before comparing.
        val searchQuery = mutableState.value.filter.trim()

        val visibleItems = filterInBackground(sourceItems, searchQuery)
        publishVisibleItems(sourceItems, searchQuery, visibleItems)
    }

    fun onEvent(event: LogEvent) {
        when (event) {
            LogEvent.Started -> {
                startPolling()
            }
            LogEvent.Stopped -> {
                stopPolling()
            }

            LogEvent.BackPressed -> {
                effectChannel.trySend(LogEffect.NavigateBack)
            }

            LogEvent.Refresh -> {
                effectChannel.trySend(LogEffect.CloseScreen)
            }

            LogEvent.Reset -> {
                // Runs a single fetch outside the polling job, so it does not affect whether
                // polling is active.
                viewModelScope.launch {
                    fetchLogs()
                }
            }

            is LogEvent.FilterChanged -> {
                onSearchQueryChanged(event.value)
            }

            is LogEvent.AutoScrollChanged -> {
                mutableState.update { it.copy(autoScroll = event.enabled) }
            }

            LogEvent.ConfirmClear -> {
                clearLogs()
            }

            LogEvent.Retry -> {
                // The effect is not sent while a clear is still in progress.
                if (!mutableState.value.isClearing) {
                    effectChannel.trySend(LogEffect.ClearLogs)
                }
            }
        }
    }

    private fun startPolling() {
        if (!mutableState.value.loggerAvailable) return
        val currentJob = logsPollingJob
        // A running loop is kept, so repeated Started events never start a second one.
        if (currentJob?.isActive == true) return
        logsPollingJob = viewModelScope.launch {
            if (!isActive) return@launch
            // The first fetch happens at once. Each later fetch starts one second after the
            // previous one finishes, so a slow fetch stretches the interval.
            fetchLogs()
            while (true) {
                delay(1_000L.milliseconds)
                if (!isActive) {
                    return@launch
                }
                fetchLogs()
            }
        }
    }

    private fun stopPolling() {
        logsPollingJob?.cancel()
        logsPollingJob = null
    }

    private suspend fun filterInBackground(
        sourceItems: List<LogItem>,
        searchQuery: String,
    ): List<LogItem> {
        return withContext(dispatcher) {
            // An empty query returns the same list instance, not a filtered copy.
            if (searchQuery.isEmpty()) {
                sourceItems
            } else {
                sourceItems.filter {
                    it.highlightedText.text
                        .contains(searchQuery, ignoreCase = true)
                }
            }
        }
    }

    private suspend fun fetchLogs() {
        if (!mutableState.value.loggerAvailable) return
        val parsedLogs = mutex.withLock {
            when (val fetchResult = fetchLogsUseCase.clear()) {
                is ApiResult.Success<*> -> {
                    withContext(dispatcher) {
                        // The success value is cast to CharSequence before parsing. The parsed
                        // list becomes the new logs while the mutex is still held.
                        logStore.parseLogs(fetchResult.value as CharSequence)
                    }.also {
                        logs = it
                    }
                }

                else -> null
            }
        }
        // On failure, the previously shown lines stay on screen, and only loading and the error
        // message change.
        if (parsedLogs == null) {
            mutableState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = "Unable to read logs. Please try again.",
                )
            }
            return
        }
        applyFilter(parsedLogs)
    }

    private fun publishVisibleItems(
        sourceItems: List<LogItem>,
        searchQuery: String,
        visibleItems: List<LogItem>,
    ) {
        mutableState.update { state ->
            // Drop a stale result if the query or the logs changed while filtering
            if (state.filter.trim() != searchQuery || logs !== sourceItems) {
                state
            } else {
                state.copy(
                    logLines = visibleItems,
                    isLoading = false,
                    errorMessage = null,
                )
            }
        }
    }
}
