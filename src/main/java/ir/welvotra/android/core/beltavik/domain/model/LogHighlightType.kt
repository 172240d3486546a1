package ir.welvotra.android.core.beltavik.domain.model

/**
 * The kind of one highlighted span of a log line: the logger's own colour (ORIGINAL), or what
 * welladex.toHighlightedText found in the text.
 */
enum class LogHighlightType {
    ORIGINAL,
    SYNC_ID,
    URL,
    NUMBER,
    ERROR,
    WARNING,
    SUCCESS,
}
