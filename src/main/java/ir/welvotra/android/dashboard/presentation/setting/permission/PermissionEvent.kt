package ir.welvotra.android.dashboard.presentation.setting.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem

/**
 * What the permission list sends its view model: reload the list, open a row, or grant a row's
 * system permissions.
 */
sealed interface PermissionEvent {
    object PermissionRefreshRequested : PermissionEvent
    data class PermissionItemSelected(val item: PermissionItem) : PermissionEvent
    data class PermissionGrantRequested(val permission: List<Int>) : PermissionEvent
}
