/*
 * Holds one column's name and its value, which may be null.
 */
package app.diagnostics

data class DatabaseColumn(
    val name: String,
    val value: String?
)
