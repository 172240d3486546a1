package ir.welvotra.android.core.beltavik.presentation.main

/**
 * One-shot actions of the debug tool's main page, performed by DebugMainFragment.
 */
sealed interface DebugMainEffect {
    data class Navigate(val destinationId: Int) : DebugMainEffect
    object OpenHybrid : DebugMainEffect
    object Finish : DebugMainEffect
}
