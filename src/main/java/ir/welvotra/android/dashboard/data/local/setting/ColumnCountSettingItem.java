/*
 * Builds the entry for changing the column count, and isDark only picks the icon.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class ColumnCountSettingItem extends SettingEntry {
    public ColumnCountSettingItem(boolean isDark) {
        // Unlike the design and theme entries under the same breadcrumb, it passes null as the
        // search key, so no LocalizedResourcesKt lookup happens when it is built.
        super(
                SettingPages.ActionChangeColumnCount.INSTANCE,
                null,
                StringResources.ap_new_settings_columns_select,
                null,
                isDark ? DrawableRes2.ic_column_count_dark : DrawableRes2.ic_column_count_light,
                null,
                true,
                false,
                false,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_display_cat_2),
                null,
                null
        );
    }
}
