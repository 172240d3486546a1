/*
 * Builds the microphone entry of the permission settings list: one permission id, microphone title
 * and header strings, a theme-dependent icon, and Call and Health business entries.
 */
package ir.welvotra.android.apdashboard.data.local.settings.permission

import ir.welvotra.android.apdashboard.domain.model.PermissionItem
import app.resources3.DrawableIds
import app.resources3.StringResourceIds as StringIds
import ws.PermissionBusinesses

/**
 * Call also appears in the contacts and notification entries, each time with its own description
 * string.
 */
class MicrophonePermission(isDark: Boolean) : PermissionItem(
    permissionIds = listOf(
        4
    ),
    title = StringIds.ap_new_settings_permission_mic_title,
    businessDescription = StringIds.ap_new_settings_permission_mic_header,
    icon = if (isDark) DrawableIds.ic_microphone_dark else DrawableIds.ic_microphone_light,
    permissionBusinesses = listOf(
        PermissionBusinesses.Call(
            StringIds.ap_new_settings_permission_mic_call_desc
        ).build(),
        PermissionBusinesses.Health(
            StringIds.ap_new_settings_permission_mic_health_desc
        ).build(),
    )
)
