/*
 * Defines the storage entry for the permission settings screen, with its string ids named after
 * the SD card. It passes to PermissionItem the code list [3], title and header string ids, a
 * theme-dependent storage icon, and five built descriptions. These cover payment (through the
 * StoragePayment wrapper), health, cash, telephone and wallet.
 */
package ir.welvotra.android.dashboard.data.local.settings.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem
import app.resources3.DrawableIds as DashboardDrawables
import app.resources3.StringResourceIds as DashboardStrings

/**
 * isDark chooses the dark or light storage icon. The payment description uses StoragePayment
 * rather than the Payment wrapper used by the notification entry.
 */
internal class StoragePermission(isDark: Boolean) :
    PermissionItem(
        code = listOf(3),
        title = DashboardStrings.ap_new_settings_permission_sdcard_title,
        headerText = DashboardStrings.ap_new_settings_permission_sdcard_header,
        icon = if (isDark) DashboardDrawables.ic_storage_dark else DashboardDrawables.ic_storage_light,
        permissionList = listOf(
            BusinessPermissions.StoragePayment(DashboardStrings.ap_new_settings_permission_sdcard_pay_desc).build(),
            BusinessPermissions.Health(DashboardStrings.ap_new_settings_permission_sdcard_health_desc).build(),
            BusinessPermissions.Cash(DashboardStrings.ap_new_settings_permission_sdcard_cash_desc).build(),
            BusinessPermissions.Telephone(DashboardStrings.ap_new_settings_permission_sdcard_tele_desc).build(),
            BusinessPermissions.Wallet(DashboardStrings.ap_new_settings_permission_sdcard_wallet_desc).build()
        )
    )
