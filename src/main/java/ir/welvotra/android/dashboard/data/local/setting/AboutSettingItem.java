/*
 * Builds the fixed settings entry for the about page, and its only input, isDark, just chooses
 * between the dark and light about icon.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class AboutSettingItem extends SettingEntry {
    public AboutSettingItem(boolean isDark){
        // All three boolean arguments are false, and every nullable argument is null here.
        super(
            SettingPages.PageAbout.INSTANCE,
            null,
            StringResources.ap_new_settings_about_cell_about,
            null,
            isDark ? DrawableRes2.ic_about_dark : DrawableRes2.ic_about_light,
            null,
            false,
            false,
            false,
            null,
            null,
            null,
            null
        );
    }
}
