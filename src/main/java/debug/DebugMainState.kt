package debug

import app.diagnostics.DebugSection

/**
 * The debug tool's main page: the sections it lists.
 */
data class DebugMainState(
    val sections: List<DebugSection> = emptyList()
)
