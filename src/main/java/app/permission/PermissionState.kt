package app.permission

/**
 * The defaults describe the initial state: not loading and no items.
 */
data class PermissionState(
    val isLoading: Boolean = false,
    val permissionItems: List<Any> = emptyList()
)
