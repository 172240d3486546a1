package ir.welvotra.android.core.beltavik.presentation.main

/**
 * User actions of the debug tool's main page, passed to DebugMainViewModel.onEvent.
 */
sealed interface DebugMainEvent {
    /** A section row was tapped; index is its position in the list. */
    data class SectionSelected(val index: Int) : DebugMainEvent
    object BackPressed : DebugMainEvent
}
