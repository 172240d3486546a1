/*
 * Inbox actions that InboxViewModel.onEvent routes, each to its own handler.
 */
package ir.welvotra.android.dashboard.presentation.inbox

sealed class InboxEvent {
    object Load : InboxEvent()
    data class Filter(val tag: String) : InboxEvent()
    object Refresh : InboxEvent()
    data class ItemViewed(val id: Long) : InboxEvent()
}
