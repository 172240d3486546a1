package app.diagnostics

/**
 * One row of the debug tool's info page: a label and the value a long press copies.
 */
data class ClipItem(
    val label: String,
    val value: String
)
