package app.diagnostics

/**
 * One foreground colour span of a log entry, from start to end.
 */
data class SpanRange(
    val start: Int,
    val end: Int,
    val color: Int
)
