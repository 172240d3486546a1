/*
 * Builds the save-expiration toggle entry, where isCheck goes straight to the superclass as the
 * third boolean and isDark only chooses the icon.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class SaveExpirationSettingItem extends SettingEntry {
    public SaveExpirationSettingItem(boolean isDark, boolean isCheck) {
        // Same boolean pattern and breadcrumb as the save-card entry, with its own description and
        // search key, the latter fetched once while this constructor runs.
        super(
                SettingPages.ActionSaveExpiration.INSTANCE,
                null,
                StringResources.ap_new_settings_info_cell_save_exp,
                Integer.valueOf(StringResources.ap_new_settings_info_cell_save_exp_desc),
                isDark ? DrawableRes2.ic_expiration_date_dark : DrawableRes2.ic_expiration_date_light,
                null,
                false,
                true,
                isCheck,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_info_cat_2),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_store_bank_cards_exp_date, null),
                null
        );
    }
}
