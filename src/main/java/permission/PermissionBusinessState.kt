/*
 * Immutable UI state for the permission screen; every field defaults to zero, false or empty until
 * filled.
 */
package permission

import ir.welvotra.android.dashboard.domain.model.PermissionBusiness

data class PermissionBusinessState(
    val title: Int = 0,
    val description: Int = 0,
    val businessList: List<PermissionBusiness> = emptyList(),
    val isPermissionEnabled: Boolean = false,
    val permissionIds: List<Int> = emptyList()
)
