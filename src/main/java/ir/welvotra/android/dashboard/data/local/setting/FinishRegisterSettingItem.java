/*
 * Builds the finish-register entry, which opens the profile page rather than a page of its own
 * name, while isDark only chooses the icon.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class FinishRegisterSettingItem extends SettingEntry {
    public FinishRegisterSettingItem(boolean isDark) {
        // Breadcrumb and search key are the finish-register ones, and the breadcrumb is shared
        // with the digital sign entry; the search key is resolved once here.
        super(
                SettingPages.PageProfile.INSTANCE,
                null,
                StringResources.ap_new_settings_profile_cell_finish_register,
                Integer.valueOf(StringResources.ap_new_settings_profile_cell_finish_register_desc),
                isDark ? DrawableRes2.ic_complete_register_dark : DrawableRes2.ic_complete_register_light,
                null,
                true,
                false,
                false,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_finish_register),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_finish_register, null),
                null
        );
    }
}
