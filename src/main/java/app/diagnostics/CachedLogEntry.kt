package app.diagnostics

/**
 * Pairs a LogItem with its key.
 */
data class CachedLogEntry(
    val key: ForegroundSpans,
    val item: LogItem
)
