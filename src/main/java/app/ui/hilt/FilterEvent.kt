/*
 * One-shot outcomes of the filter screen: closing it, or reporting checked ids.
 */
package app.ui.hilt

sealed class FilterEvent {
    object Finish: FilterEvent()
    data class NotifyCheckedListChanged(val callbackTag: String, val checkedList: List<Int>): FilterEvent()
}
