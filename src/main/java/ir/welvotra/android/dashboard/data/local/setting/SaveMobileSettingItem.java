/*
 * Builds the save-mobile toggle entry, which also names the manage-mobile navigation page in its
 * second argument, while isDark picks the icon.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class SaveMobileSettingItem extends SettingEntry {
    public SaveMobileSettingItem(boolean isDark, boolean isCheck) {
        // Here the first two booleans are true and isCheck fills the third, the same pattern as
        // the save-phone entry; the search key is resolved once at construction.
        super(
                SettingPages.ActionSaveMobile.INSTANCE,
                SettingPages.NavigationPageManageMobile.INSTANCE,
                StringResources.ap_usefull_input_mobile_number_item,
                null,
                isDark ? DrawableRes2.ic_setting_freq_mobile_dark : DrawableRes2.ic_setting_freq_mobile_light,
                null,
                true,
                true,
                isCheck,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_info_edit),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_useful_input_mobile, null),
                null
        );
    }
}
