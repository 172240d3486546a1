/*
 * One-shot actions LogFragment collects from the view model and handles in handleEffect.
 */
package ir.welvotra.android.core.beltavik.presentation.log

internal sealed interface LogEffect {
    object NavigateBack : LogEffect
    object CloseScreen : LogEffect
    object ClearLogs : LogEffect
    data class ShowMessage(val message: String) : LogEffect
}
