/*
 * Builds the theme mode action entry, and isDark only chooses the theme icon, so the entry never
 * reads the theme itself.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class ThemeModeSettingItem extends SettingEntry {
    public ThemeModeSettingItem(boolean isDark) {
        // It shares its breadcrumb with the design and column count entries, has no description,
        // and resolves its search key once, when constructed.
        super(
                SettingPages.ActionChangeThemeMode.INSTANCE,
                null,
                StringResources.ap_new_settings_display_cell_theme,
                null,
                isDark ? DrawableRes2.ic_theme_dark : DrawableRes2.ic_theme_light,
                null,
                true,
                false,
                false,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_display_cat_2),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_change_theme, null),
                null
        );
    }
}
