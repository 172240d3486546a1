package app.diagnostics

/**
 * One entry of the debug tool's main list: its id (its position in the list), title and a short
 * description.
 */
data class DebugSection(
    val id: Int,
    val title: String,
    val description: String
)
