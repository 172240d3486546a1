/*
 * Fixed SettingEntry set to the display cell category 2 string resource; the other constructor
 * arguments are null, -1, 0 or false.
 */
package app.settings.cells;

import app.resources5.StringResources;

import dashboard.model.SettingEntry;

public final class DisplayCategoryTwo extends SettingEntry {
    public DisplayCategoryTwo() {
        super(null, null, -1, Integer.valueOf(StringResources.ap_new_settings_display_cell_cat_2), 0, null, false, false, false, null, null, null, null);
    }
}
