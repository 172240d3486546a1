/*
 * Builds the settings entry for the backup action, filling in a description, an action title, a
 * breadcrumb and a search key, while isDark only picks the icon.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class BackupSettingItem extends SettingEntry {
    public BackupSettingItem(boolean isDark) {
        // The search key is fetched through LocalizedResourcesKt while this constructor runs, so
        // the entry holds the value returned then; Integer.valueOf boxes ids for slots that other
        // entries leave null.
        super(
                SettingPages.ActionBackup.INSTANCE,
                null,
                StringResources.ap_new_settings_info_cell_backup,
                Integer.valueOf(StringResources.ap_new_settings_info_cell_backup_desc),
                isDark ? DrawableRes2.ic_backup_dark : DrawableRes2.ic_backup_light,
                Integer.valueOf(StringResources.ap_new_settings_action_title),
                false,
                false,
                false,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_info_cat_3),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_backup_data, null),
                null
        );
    }
}
