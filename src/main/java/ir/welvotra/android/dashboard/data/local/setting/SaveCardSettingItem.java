/*
 * Builds the save-card toggle entry, where isCheck is passed straight through as the third boolean
 * and isDark only chooses the icon.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class SaveCardSettingItem extends SettingEntry {
    public SaveCardSettingItem(boolean isDark, boolean isCheck) {
        // First boolean false and second true, as in the biosensor and save-expiration entries;
        // the breadcrumb is shared with card management, and the search key is resolved once.
        super(
                SettingPages.ActionSaveCard.INSTANCE,
                null,
                StringResources.ap_new_settings_info_cell_save_card,
                Integer.valueOf(StringResources.ap_new_settings_info_cell_save_card_desc),
                isDark ? DrawableRes2.ic_store_card_dark : DrawableRes2.ic_store_card_light,
                null,
                false,
                true,
                isCheck,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_info_cat_2),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_store_bank_cards, null),
                null
        );
    }
}
