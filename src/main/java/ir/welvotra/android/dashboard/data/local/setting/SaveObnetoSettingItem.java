package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

/**
 * Entry for saving obneto inputs, linked to the manage-obneto page. isCheck is forwarded
 * unchanged and isDark picks the icon. Uses the same argument pattern and 4648 as the bill, mobile
 * and phone items.
 */
public final class SaveObnetoSettingItem extends SettingEntry {
    public SaveObnetoSettingItem(boolean isDark, boolean isCheck) {
        super(
                SettingPages.ActionSaveObneto.INSTANCE,
                SettingPages.NavigationPageManageObneto.INSTANCE,
                StringResources.ap_usefull_input_telepardaz_item,
                null,
                isDark ? DrawableRes2.ic_setting_freq_obneto_dark : DrawableRes2.ic_setting_freq_obneto_light,
                null,
                true,
                true,
                isCheck,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_info_edit),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_useful_input_tele_pay, null),
                null
        );
    }
}
