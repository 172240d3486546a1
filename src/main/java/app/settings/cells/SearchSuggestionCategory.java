/*
 * Fixed SettingEntry set to the search suggestion cell category string resource; the other
 * constructor arguments are null, -1, 0 or false.
 */
package app.settings.cells;

import app.resources5.StringResources;

import dashboard.model.SettingEntry;

public final class SearchSuggestionCategory extends SettingEntry {
    public SearchSuggestionCategory() {
        super(null, null, -1, Integer.valueOf(StringResources.ap_new_settings_search_suggestion_cell_cat), 0, null, false, false, false, null, null, null, null);
    }
}
