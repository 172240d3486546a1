/*
 * Builds the storage entry of the permission settings. It uses the code list [3], the sdcard title
 * and header strings, and an icon picked by isDark. It lists five cards, for payment, health,
 * cash, Obneto and wallet, with sdcard-specific descriptions.
 */
package ir.welvotra.android.dashboard.data.local.setting.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem
import kotlinx.parcelize.Parcelize
import app.resources5.DrawableRes2 as DrawableResources
import app.resources5.StringResources

/**
 * Parcelize stores only isDark, and the superclass arguments are rebuilt from it on restore.
 */
@Parcelize
class StoragePermission(val isDark: Boolean) :
    PermissionItem(
        listOf(3),
        StringResources.ap_new_settings_permission_sdcard_title,
        StringResources.ap_new_settings_permission_sdcard_header,
        if (isDark) DrawableResources.ic_storage_dark else DrawableResources.ic_storage_light,
        permissionBusinesses = listOf(
            PermissionBusinessHolder.PaymentBusiness(StringResources.ap_new_settings_permission_sdcard_pay_desc).business,
            PermissionBusinessHolder.HealthBusiness(StringResources.ap_new_settings_permission_sdcard_health_desc).business,
            PermissionBusinessHolder.CashBusiness(StringResources.ap_new_settings_permission_sdcard_cash_desc).business,
            PermissionBusinessHolder.ObnetoBusiness(StringResources.ap_new_settings_permission_sdcard_tele_desc).business,
            PermissionBusinessHolder.WalletBusiness(StringResources.ap_new_settings_permission_sdcard_wallet_desc).business
        )
    )
