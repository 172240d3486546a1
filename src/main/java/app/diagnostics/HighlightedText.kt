package app.diagnostics

/**
 * One log line's text with the spans to style in it.
 */
data class HighlightedText(
    val text: String,
    val highlights: List<LogHighlightData>
)
