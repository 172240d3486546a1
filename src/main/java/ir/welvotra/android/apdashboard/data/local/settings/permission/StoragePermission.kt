/*
 * Builds the storage entry of the permission settings list, whose string keys use the sdcard name.
 * It holds one permission id, title and header strings, a theme-dependent icon, and Payment,
 * Health, Cash, Telephone and Wallet business entries.
 */
package ir.welvotra.android.apdashboard.data.local.settings.permission

import ir.welvotra.android.apdashboard.domain.model.PermissionItem
import app.resources3.DrawableIds
import app.resources3.StringResourceIds as StringIds
import ws.PermissionBusinesses

/**
 * Health and Telephone also appear in the camera entry, and Health in the microphone entry too;
 * each use supplies its own description string.
 */
class StoragePermission(isDark: Boolean) : PermissionItem(
    permissionIds = listOf(
        3
    ),
    title = StringIds.ap_new_settings_permission_sdcard_title,
    businessDescription = StringIds.ap_new_settings_permission_sdcard_header,
    icon = if (isDark) DrawableIds.ic_storage_dark else DrawableIds.ic_storage_light,
    permissionBusinesses = listOf(
        PermissionBusinesses.Payment(
            StringIds.ap_new_settings_permission_sdcard_pay_desc
        ).build(),
        PermissionBusinesses.Health(
            StringIds.ap_new_settings_permission_sdcard_health_desc
        ).build(),
        PermissionBusinesses.Cash(
            StringIds.ap_new_settings_permission_sdcard_cash_desc
        ).build(),
        PermissionBusinesses.Telephone(
            StringIds.ap_new_settings_permission_sdcard_tele_desc
        ).build(),
        PermissionBusinesses.Wallet(
            StringIds.ap_new_settings_permission_sdcard_wallet_desc
        ).build(),
    )
)
