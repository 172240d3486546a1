/*
 * Builds the microphone entry of the permission settings. It uses the code list [4], the
 * microphone title and header, and an icon picked by isDark. Its voice call and health cards take
 * microphone-specific descriptions, while their titles and icons stay shared.
 */
package ir.welvotra.android.dashboard.data.local.setting.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem
import kotlinx.parcelize.Parcelize
import app.resources5.DrawableRes2 as DrawableResources
import app.resources5.StringResources

@Parcelize
class MicrophonePermission(val isDark: Boolean) :
    PermissionItem(
        listOf(4),
        StringResources.ap_new_settings_permission_mic_title,
        StringResources.ap_new_settings_permission_mic_header,
        if (isDark) DrawableResources.ic_microphone_dark else DrawableResources.ic_microphone_light,
        permissionBusinesses = listOf(
            PermissionBusinessHolder.VoiceCallBusiness(StringResources.ap_new_settings_permission_mic_call_desc).business,
            PermissionBusinessHolder.HealthBusiness(StringResources.ap_new_settings_permission_mic_health_desc).business
        )
    )
