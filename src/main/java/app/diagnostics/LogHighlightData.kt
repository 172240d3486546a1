/*
 * Marks one highlighted span from start to end, with a kind and an optional color.
 */
package app.diagnostics

import ir.welvotra.android.core.beltavik.domain.model.LogHighlightType

data class LogHighlightData(
    val start: Int,
    val end: Int,
    val kind: LogHighlightType,
    val originalColor: Int? = null
)
