/*
 * Builds the permission management page entry with a description and breadcrumb, while isDark only
 * chooses the icon.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class PermissionSettingItem extends SettingEntry {
    public PermissionSettingItem(boolean isDark){
        // No search key is passed, unlike the direct debit entry that shares its accessibility
        // breadcrumb, so no LocalizedResourcesKt lookup happens.
        super(
                SettingPages.PageManagePermission.INSTANCE,
                null,
                StringResources.ap_new_settings_permission_title,
                Integer.valueOf(StringResources.ap_new_settings_permission_desc),
                isDark ? DrawableRes2.ic_permission_dark : DrawableRes2.ic_permission_light,
                null,
                true,
                false,
                false,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_accessibility),
                null,
                null
        );
    }
}
