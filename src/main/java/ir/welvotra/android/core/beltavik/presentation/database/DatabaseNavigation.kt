/*
 * One-time navigation commands that the view model emits and the fragment carries out.
 */
package ir.welvotra.android.core.beltavik.presentation.database

sealed interface DatabaseNavigation {
    data class NavigateToTable(val tableName: String) : DatabaseNavigation
    object NavigateBack : DatabaseNavigation
    object CloseScreen : DatabaseNavigation
}
