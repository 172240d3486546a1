/*
 * Builds the restore action entry, the counterpart of the backup entry with the same breadcrumb
 * and action title, while isDark only selects the icon.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class RestoreSettingItem extends SettingEntry {
    public RestoreSettingItem(boolean isDark) {
        // Only the backup and restore entries fill the sixth argument, the action title id; the
        // search key is resolved once, when the constructor runs.
        super(
                SettingPages.ActionRestore.INSTANCE,
                null,
                StringResources.ap_new_settings_info_cell_restore,
                Integer.valueOf(StringResources.ap_new_settings_info_cell_restore_desc),
                isDark ? DrawableRes2.ic_restore_dark : DrawableRes2.ic_restore_light,
                Integer.valueOf(StringResources.ap_new_settings_action_title),
                false,
                false,
                false,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_info_cat_3),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_restore_data, null),
                null
        );
    }
}
