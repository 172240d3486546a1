package ir.welvotra.android.dashboard.presentation.setting.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem

/**
 * What PermissionViewModel asks the screen to do: show the row's business sheet, or request the
 * given permission ids from the system.
 */
sealed interface PermissionAction {
    data class BusinessSheetRequested(val item: PermissionItem) : PermissionAction
    data class PermissionIdsRequested(val permissionIds: List<Int>) : PermissionAction
}
