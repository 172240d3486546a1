/*
 * Pairs a Long row count with the list of RowData rows from one query.
 */
package app.diagnostics

data class DatabaseRowsQueryResult(
    val rowCount: Long,
    val rows: List<RowData>
)
