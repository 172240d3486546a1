/*
 * Builds the change-language action entry with a description, breadcrumb and search key, while
 * isDark only switches between the two language icons.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class ChangeLanguageSettingItem extends SettingEntry {
    public ChangeLanguageSettingItem(boolean isDark){
        // The description id is boxed with Integer.valueOf because that slot is nullable, as the
        // entries passing null there show; the search key is resolved once, at construction.
        super(
                SettingPages.ActionChangeLanguage.INSTANCE,
                null,
                StringResources.ap_new_settings_display_cell_lang,
                Integer.valueOf(StringResources.ap_new_settings_display_cell_lang_desc),
                isDark ? DrawableRes2.ic_change_language_dark : DrawableRes2.ic_change_language_light,
                null,
                true,
                false,
                false,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_display_cat_1),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_change_language, null),
                null
        );
    }
}
