package database.detail

import app.diagnostics.RowData

/**
 * deletingRowId is non-null only while a delete request is in flight.
 */
data class DatabaseDetailUiState(
    val tableName: String,
    val rowCount: Long = 0L,
    val rows: List<RowData> = emptyList(),
    val filter: String? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val deletingRowId: String? = null
)
