/*
 * Defines the microphone entry for the permission settings screen. It passes to PermissionItem the
 * code list [4], title and header string ids, an icon chosen by isDark, and two built descriptions
 * for the call and health features.
 */
package ir.welvotra.android.dashboard.data.local.settings.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem
import app.resources3.DrawableIds as DashboardDrawables
import app.resources3.StringResourceIds as DashboardStrings

/**
 * isDark chooses between the dark and light microphone icons; nothing else varies between themes.
 */
internal class MicrophonePermission(isDark: Boolean) :
    PermissionItem(
        code = listOf(4),
        title = DashboardStrings.ap_new_settings_permission_mic_title,
        headerText = DashboardStrings.ap_new_settings_permission_mic_header,
        icon = if (isDark) DashboardDrawables.ic_microphone_dark else DashboardDrawables.ic_microphone_light,
        permissionList = listOf(
            BusinessPermissions.Call(DashboardStrings.ap_new_settings_permission_mic_call_desc).build(),
            BusinessPermissions.Health(DashboardStrings.ap_new_settings_permission_mic_health_desc).build()
        )
    )
