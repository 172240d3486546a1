/*
 * User actions from the database screen, each delivered to the view model through its single
 * onEvent entry point.
 */
package ir.welvotra.android.core.beltavik.presentation.database

sealed interface DatabaseEvent {
    data class FilterChanged(val value: String) : DatabaseEvent
    object ClosePressed : DatabaseEvent
    object Reload : DatabaseEvent
    data class TableClicked(val tableName: String) : DatabaseEvent
    object BackPressed : DatabaseEvent
}
