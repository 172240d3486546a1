package ir.welvotra.android.core.beltavik.domain.model

/**
 * How serious one log line is, as welladex.detectSeverity reads it from the line's words; the QA
 * console's log page colours the line's bar by it.
 */
enum class LogSeverity {
    ERROR,
    WARNING,
    SUCCESS,
    NORMAL,
}
