package permission

/**
 * Defaults hold until the view model copies in a saved permission item.
 */
data class PermissionBusinessState(
    val title: Int = 0,
    val description: Int = 0,
    val businessList: List<JaryanBusiness> = emptyList(),
    val isPermissionEnabled: Boolean = false,
    val permissionIds: List<PermissionId> = emptyList()
)
