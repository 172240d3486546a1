package database.detail

import app.diagnostics.RowData

/**
 * UI state for the database detail screen.
 *
 * @property tableName Name of the table being viewed.
 * @property rowCount Number of rows in the table.
 * @property rows Rows of the table.
 * @property filter Free-text filter used to narrow the displayed rows.
 * @property isLoading Whether a load is in progress.
 * @property errorMessage Error message to show, if any.
 * @property deletingRowId Row id currently being deleted; non-null only while a delete request is
 * in flight.
 */
data class DatabaseDetailUiState(
    val tableName: String = "",
    val rowCount: Long = 0L,
    val rows: List<RowData> = emptyList(),
    val filter: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val deletingRowId: String? = null
) {
    /**
     * Rows filtered by the current [filter] value, matching column names or
     * values case-insensitively.
     */
    val filteredRows: List<RowData>
        get() {
            // Trimming first means a query with surrounding spaces still matches, e.g. " id "
            // finds a column named "user_id".
            val query = filter.trim()
            // An empty or whitespace-only filter returns the same rows list unfiltered.
            if (query.isBlank()) return rows
            // A row is kept if any column name or value contains the query. Null values count as
            // empty and never match.
            return rows.filter { row ->
                row.columns.any { column ->
                    column.name.contains(query, ignoreCase = true) ||
                        column.value.orEmpty().contains(query, ignoreCase = true)
                }
            }
        }
}
