package ir.welvotra.android.dashboard.data.local.setting;

import dashboard.model.SettingEntry;
import app.resources18.DrawableResources;
import app.resources5.StringResources;

/**
 * About entry. Only the page, title and icon are set; every other slot is null or false. Its 8170
 * value is unique among these items.
 */
public final class AboutSettingItem extends SettingEntry {
    public AboutSettingItem(boolean isDark){
        super(
            SettingPages.PageAbout.INSTANCE,
            null,
            StringResources.ap_new_settings_about_cell_about,
            null,
            isDark ? DrawableResources.ic_about_dark : DrawableResources.ic_about_light,
            null,
            false,
            false,
            false,
            null,
            null,
            null,
            null,
            8170,
            null
        );
    }
}
