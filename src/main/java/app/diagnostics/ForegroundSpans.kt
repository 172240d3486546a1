package app.diagnostics

/**
 * One log entry's text with its coloured ranges: the key by which LogLinePairer finds an entry it
 * has already parsed.
 */
data class ForegroundSpans(
    val text: String,
    val ranges: List<SpanRange>
)
