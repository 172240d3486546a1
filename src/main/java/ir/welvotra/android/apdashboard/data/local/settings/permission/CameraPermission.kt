/*
 * Defines the camera entry of the permission settings list as a fixed PermissionItem. It holds one
 * permission id, camera title and header strings, an icon picked by theme, and five business
 * entries naming the services that use the camera.
 */
package ir.welvotra.android.apdashboard.data.local.settings.permission

import ir.welvotra.android.apdashboard.domain.model.PermissionItem
import app.resources3.DrawableIds
import app.resources3.StringResourceIds as StringIds
import ws.PermissionBusinesses

/**
 * isDark only chooses between the dark and light camera icon. Each business entry is made by
 * calling build() on its PermissionBusinesses wrapper, and listOf keeps the entries in the order
 * written.
 */
class CameraPermission(isDark: Boolean) : PermissionItem(
    permissionIds = listOf(
        1
    ),
    title = StringIds.ap_new_settings_permission_camera_title,
    businessDescription = StringIds.ap_new_settings_permission_camera_header,
    icon = if (isDark) DrawableIds.ic_camera_dark else DrawableIds.ic_camera_light,
    permissionBusinesses = listOf(
        PermissionBusinesses.Telephone(
            StringIds.ap_new_settings_permission_camera_tele_desc
        ).build(),
        PermissionBusinesses.Bill(
            StringIds.ap_new_settings_permission_camera_bill_desc
        ).build(),
        PermissionBusinesses.Health(
            StringIds.ap_new_settings_permission_camera_health_desc
        ).build(),
        PermissionBusinesses.Insurance(
            StringIds.ap_new_settings_permission_camera_insurance_desc
        ).build(),
        PermissionBusinesses.Sayadi(
            StringIds.ap_new_settings_permission_camera_sayadi_desc
        ).build(),
    )
)
