/*
 * Closed set of user actions the table detail screen sends to its view model's onEvent handler.
 */
package ir.welvotra.android.core.beltavik.presentation.database.detail

sealed interface DetailEvent {
    data class FilterChanged(val value: String) : DetailEvent
    data class DeleteRowClicked(val rowId: String) : DetailEvent
    object AddRowClicked : DetailEvent
    object RefreshRequested : DetailEvent
    object NavigateBackClicked : DetailEvent
}
