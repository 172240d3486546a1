package permission

/**
 * One-time effects from the permission view model to its sheet: close it, or close it and hand the
 * confirmed permission ids back.
 */
sealed interface PermissionEffect {

    data object Dismiss : PermissionEffect

    data class Confirmed(val permissionIds: List<Int>) : PermissionEffect
}
