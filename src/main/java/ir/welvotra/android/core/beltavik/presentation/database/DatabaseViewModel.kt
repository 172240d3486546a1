/*
 * Loads the database table list and turns screen events into state changes or navigation commands.
 * State goes out through a StateFlow, with loading, error, tables and filter held in one
 * DatabaseUiState. One-time navigation goes out separately through a channel. On creation it
 * starts a fetch through warm(). The isLoading flag is set before that fetch launches and cleared
 * on both outcomes, so it also keeps fetches from overlapping.
 */
package ir.welvotra.android.core.beltavik.presentation.database

import app.adapters.CacheWarmer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.diagnostics.DatabaseTable
import app.injection.database.DatabaseUiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.lifecycle2.ApiResult

class DatabaseViewModel(
    private val fetchTablesUseCase: CacheWarmer,
) : ViewModel() {

    private val mutableState = MutableStateFlow(DatabaseUiState())
    val state = mutableState.asStateFlow()

    private val eventChannel = Channel<DatabaseNavigation>()
    /**
     * receiveAsFlow hands each navigation event to a single collector, and every event is consumed
     * once.
     */
    val events = eventChannel.receiveAsFlow()

    init {
        loadTables()
    }

    fun loadTables() {
        // A Reload that arrives while a fetch is running is ignored rather than queued.
        if (mutableState.value.isLoading) return
        // Clearing the old error before retrying keeps a stale message from showing during the new
        // load.
        mutableState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            when (val result = fetchTablesUseCase.warm()) {
                is ApiResult.Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    mutableState.update {
                        it.copy(
                            databaseTables = result.data as List<DatabaseTable>,
                            isLoading = false
                        )
                    }
                }

                is ApiResult.Failure<*> -> {
                    // On failure, any tables from an earlier successful load stay in state, and
                    // only the flag and message change.
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = "Unable to read the database tables."
                        )
                    }
                }
            }
        }
    }

    fun onEvent(event: DatabaseEvent) {
        when (event) {
            DatabaseEvent.Reload -> loadTables()
            is DatabaseEvent.FilterChanged -> {
                mutableState.update { it.copy(filter = event.value) }
            }

            DatabaseEvent.BackPressed -> {
                eventChannel.trySend(DatabaseNavigation.NavigateBack)
            }

            DatabaseEvent.ClosePressed -> {
                eventChannel.trySend(DatabaseNavigation.CloseScreen)
            }

            is DatabaseEvent.TableClicked -> {
                val currentState = mutableState.value
                val tableList = currentState.databaseTables
                // Navigation happens only for a name found in the loaded list. An empty list or an
                // unknown name sends nothing.
                if (tableList.isEmpty()) return
                // Only navigate to a table that is present in the loaded list
                val clickedTable = tableList.find { it.name == event.tableName }
                if (clickedTable != null)
                    eventChannel.trySend(DatabaseNavigation.NavigateToTable(event.tableName))
            }
        }
    }

}
