/*
 * Fixed SettingEntry set to the info cell category 1 string resource; the other constructor
 * arguments are null, -1, 0 or false.
 */
package app.settings.cells;

import app.resources5.StringResources;

import dashboard.model.SettingEntry;

public final class InfoCategoryOne extends SettingEntry {
    public InfoCategoryOne() {
        super(null, null, -1, Integer.valueOf(StringResources.ap_new_settings_info_cell_cat_1), 0, null, false, false, false, null, null, null, null);
    }
}
