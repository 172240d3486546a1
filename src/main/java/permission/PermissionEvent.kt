package permission

/**
 * What the business-permission sheet reports to its view model.
 */
sealed interface PermissionEvent {

    data object OnGrantClicked : PermissionEvent

    data object OnDismissClicked : PermissionEvent

    data class UpdatePermissionStatus(val isGranted: Boolean) : PermissionEvent
}
