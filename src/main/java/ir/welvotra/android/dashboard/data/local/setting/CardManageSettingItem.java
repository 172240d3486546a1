/*
 * Builds the card management entry, which carries a subtitle, a breadcrumb and a search key, while
 * isDark only selects the drawer card icon variant.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class CardManageSettingItem extends SettingEntry {
    public CardManageSettingItem(boolean isDark) {
        // Title and subtitle come from the sidebar strings rather than the settings strings, and
        // the search key is looked up once, when the constructor runs.
        super(
                SettingPages.PageManageCard.INSTANCE,
                null,
                StringResources.ap_sidebar_card_management,
                Integer.valueOf(StringResources.ap_sidebar_card_management_subtitle),
                isDark ? DrawableRes2.ic_drawer_item_dark_card_vector : DrawableRes2.ic_drawer_item_light_card_vector,
                null,
                true,
                false,
                false,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_info_cat_2),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_bank_cards_manage, null),
                null
        );
    }
}
