/*
 * Bundles a log entry's id, highlighted text and severity into one value.
 */
package app.diagnostics

import ir.welvotra.android.core.beltavik.domain.model.LogSeverity

data class LogItem(
    val id: Long,
    val highlightedText: HighlightedText,
    val severity: LogSeverity
)
