/*
 * Builds the entry for the change-design action, with no description but a breadcrumb and a search
 * key, while isDark only picks the icon.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class ChangeDesignSettingItem extends SettingEntry {
    public ChangeDesignSettingItem(boolean isDark) {
        // It shares its breadcrumb id with the column count and theme mode entries, and the search
        // key string is fetched once at construction.
        super(
                SettingPages.ActionChangeDesign.INSTANCE,
                null,
                StringResources.ap_new_settings_display_cell_design,
                null,
                isDark ? DrawableRes2.ic_application_design_dark : DrawableRes2.ic_application_design_light,
                null,
                true,
                false,
                false,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_display_cat_2),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_change_design, null),
                null
        );
    }
}
