/*
 * Builds the settings entry that points to the appearance page, and isDark decides only which icon
 * resource is passed.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class AppearanceSettingItem extends SettingEntry {
    public AppearanceSettingItem(boolean isDark){
        // Same argument shape as the account entry: first boolean true, the other two false, and
        // no description, breadcrumb or search key.
        super(
                SettingPages.PageAppearance.INSTANCE,
                null,
                StringResources.ap_new_settings_cell_display,
                null,
                isDark ? DrawableRes2.ic_appearance_dark : DrawableRes2.ic_appearance_light,
                null,
                true,
                false,
                false,
                null,
                null,
                null,
                null
        );
    }
}
