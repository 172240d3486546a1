/*
 * User actions that reach the view model through onEvent, from the screen or, for BackPressed, the
 * fragment.
 */
package ir.welvotra.android.core.beltavik.presentation.info

import app.diagnostics.ClipItem

sealed interface InfoEvent {
    object Refresh : InfoEvent
    object Retry : InfoEvent
    object Dismiss : InfoEvent
    object BackPressed : InfoEvent
    data class CopyItem(val item: ClipItem) : InfoEvent
}
