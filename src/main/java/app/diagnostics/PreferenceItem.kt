package app.diagnostics

/**
 * One stored preference as the inspector shows it: its key and its value as text.
 */
data class PreferenceItem(
    val key: String,
    val value: String
)
