/*
 * Names one table and records its row count as a Long.
 */
package app.diagnostics

data class DatabaseTable(
    val name: String,
    val rowCount: Long
)
