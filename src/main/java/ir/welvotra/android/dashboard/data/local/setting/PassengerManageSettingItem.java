/*
 * Builds the passenger management entry from sidebar title strings, with no description, while
 * isDark only switches between the drawer icon variants.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class PassengerManageSettingItem extends SettingEntry {
    public PassengerManageSettingItem(boolean isDark){
        // Its breadcrumb matches the save-mobile and save-phone entries, and the search key string
        // is looked up once, when the constructor runs.
        super(
                SettingPages.PageManagePassenger.INSTANCE,
                null,
                StringResources.ap_sidebar_passengers_management,
                null,
                isDark ? DrawableRes2.ic_drawer_item_dark_passengers_management_vector : DrawableRes2.ic_drawer_item_light_passengers_management_vector,
                null,
                true,
                false,
                false,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_info_edit),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_useful_input_passenger, null),
                null
        );
    }
}
