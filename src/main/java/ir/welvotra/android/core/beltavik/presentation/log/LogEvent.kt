/*
 * User and lifecycle inputs passed to the view model's onEvent; LogFragment sends Started, Stopped
 * and BackPressed itself, and LogScreen gets onEvent for the rest.
 */
package ir.welvotra.android.core.beltavik.presentation.log

internal sealed interface LogEvent {
    object Started : LogEvent
    object Stopped : LogEvent
    object BackPressed : LogEvent
    object Retry : LogEvent
    object Refresh : LogEvent
    object Reset : LogEvent
    object ConfirmClear : LogEvent
    data class FilterChanged(val value: String) : LogEvent
    data class AutoScrollChanged(val enabled: Boolean) : LogEvent
}
