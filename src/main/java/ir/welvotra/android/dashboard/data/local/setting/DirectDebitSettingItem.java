/*
 * Builds the direct debit page entry with a description, breadcrumb and search key, while isDark
 * only chooses the contract icon.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class DirectDebitSettingItem extends SettingEntry {
    public DirectDebitSettingItem(boolean isDark) {
        // It uses the accessibility breadcrumb, shared with the permission entry, and the search
        // key is fetched through LocalizedResourcesKt once, at construction.
        super(
                SettingPages.PageDirectDebit.INSTANCE,
                null,
                StringResources.ap_new_settings_profile_cell_direct,
                Integer.valueOf(StringResources.ap_new_settings_profile_cell_direct_desc),
                isDark ? DrawableRes2.ic_direct_contract_dark : DrawableRes2.ic_direct_contract_light,
                null,
                true,
                false,
                false,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_accessibility),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_direct_pay, null),
                null
        );
    }
}
