/*
 * Holds a screen's loading flag and permission items, idle and empty by default.
 */
package app.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem

data class PermissionState(
    val isLoading: Boolean = false,
    val permissionItems: List<PermissionItem> = emptyList()
)
