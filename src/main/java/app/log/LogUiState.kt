/*
 * Immutable log screen state that starts out loading, with auto-scroll on, the logger available
 * and no error.
 */
package app.log

import app.diagnostics.LogItem

internal data class LogUiState(
    val filter: String = "",
    val logLines: List<LogItem> = emptyList(),
    val autoScroll: Boolean = true,
    val isLoading: Boolean = true,
    val isClearing: Boolean = false,
    val loggerAvailable: Boolean = true,
    val errorMessage: String? = null,
)
