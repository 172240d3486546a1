package app.diagnostics

/**
 * Pairs a LogItem with its entryKey.
 */
data class CachedLogEntry(
    val entryKey: ApduParser,
    val item: LogItem
)
