package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

/**
 * Entry for saving bill IDs, linked to the manage-bill page. isCheck is forwarded unchanged and
 * isDark picks the icon. Same argument pattern and 4648 as the mobile, phone and obneto
 * items.
 */
public final class SaveBillSettingItem extends SettingEntry {
    public SaveBillSettingItem(boolean isDark, boolean isCheck) {
        super(
                SettingPages.ActionSaveBill.INSTANCE,
                SettingPages.NavigationPageManageBill.INSTANCE,
                StringResources.ap_usefull_input_bill_id_item,
                null,
                isDark ? DrawableRes2.ic_setting_freq_bill_dark : DrawableRes2.ic_setting_freq_bill_light,
                null,
                true,
                true,
                isCheck,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_info_edit),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_useful_input_bill, null),
                null
        );
    }
}
