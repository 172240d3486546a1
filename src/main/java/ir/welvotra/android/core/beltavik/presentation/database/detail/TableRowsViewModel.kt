/*
 * Loads the rows of the table named by the "table_name" saved-state entry, deletes single rows,
 * and exposes the result through a read-only state flow. One-off actions go out through a channel
 * read as a flow. onEvent turns screen events into a call to loadRows or deleteRow, a filter
 * update, or a channel action. loadRows and deleteRow share a guard: neither starts while a load
 * is running or a delete is pending, so at most one request is in flight. The first load starts in
 * init, so rows are requested as soon as the view model is built.
 */
package ir.welvotra.android.core.beltavik.presentation.database.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapters.ReportLoader
import app.adapters.TokenRefresher
import app.diagnostics.DatabaseRowsQueryResult
import app.lifecycle2.ApiResult
import database.detail.DatabaseDetailUiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TableRowsViewModel(
    private val fetchTableRowsUseCase: ReportLoader,
    private val deleteTableRowUseCase: TokenRefresher,
    handle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing key gives an empty table name rather than null, and that name is still passed to
     * both use cases.
     */
    private val tableName: String = handle.get<String>("table_name").orEmpty()
    private val state = MutableStateFlow(DatabaseDetailUiState(tableName))
    val uiState = state.asStateFlow()
    private val eventChannel = Channel<DetailActionHandler>()
    val events = eventChannel.receiveAsFlow()
    init {
        loadRows()
    }
    fun deleteRow(rowId: String) {
        val s = state.value
        // Ignore while busy or when the row is not in the current list
        if (s.isLoading || s.deletingRowId != null || s.rows.none { it.id == rowId }) return
        // Setting deletingRowId blocks any further delete or load until the result arrives, and it
        // clears any earlier error.
        state.update { it.copy(deletingRowId = rowId, errorMessage = null) }
        viewModelScope.launch {
            when (val result = deleteTableRowUseCase.refresh(tableName, rowId)) {
                is ApiResult.Success<*> -> {
                    // The success payload is read as the table's new total row count.
                    val nextCount = result.data as Long
                    // The list is pruned locally instead of reloaded. For example, rows a, b and c
                    // with b deleted leave a and c, and the count comes from the result.
                    state.update { current ->
                        current.copy(
                            deletingRowId = null,
                            rowCount = nextCount,
                            rows = current.rows.filterNot { row -> row.id == rowId }
                        )
                    }
                    eventChannel.trySend(DetailActionHandler.ToggleDetailAction.INSTANCE)
                }
                is ApiResult.Failure<*> -> state.update { current ->
                    current.copy(deletingRowId = null, errorMessage = "Unable to delete the row.")
                }
            }
        }
    }

    fun loadRows() {
        val s = state.value
        if (s.isLoading || s.deletingRowId != null) return
        // Rows, count and filter are cleared before fetching, so a refresh also drops any filter
        // the user typed.
        state.update { current ->
            current.copy(
                isLoading = true,
                errorMessage = null,
                rowCount = 0L,
                rows = emptyList(),
                filter = ""
            )
        }
        viewModelScope.launch {
            when (val result = fetchTableRowsUseCase.load(tableName)) {
                is ApiResult.Success<*> -> {
                    val queryResult = result.data as DatabaseRowsQueryResult
                    state.update { current ->
                        current.copy(
                            isLoading = false,
                            rowCount = queryResult.rowCount,
                            rows = queryResult.rows
                        )
                    }
                }
                is ApiResult.Failure<*> -> state.update { current ->
                    current.copy(isLoading = false, errorMessage = "Unable to read this table.")
                }
            }
        }
    }

    fun onEvent(event: DetailEvent) {
        when (event) {
            DetailEvent.RefreshRequested -> loadRows()
            DetailEvent.NavigateBackClicked -> eventChannel.trySend(DetailActionHandler.DefaultDetailAction.INSTANCE)
            is DetailEvent.DeleteRowClicked -> deleteRow(event.rowId)
            is DetailEvent.FilterChanged -> state.update { it.copy(filter = event.value) }
            DetailEvent.AddRowClicked -> eventChannel.trySend(DetailActionHandler.ClearDetailAction.INSTANCE)
        }
    }
}
