/*
 * Builds the digital signature page entry with a description, breadcrumb and search key, while
 * isDark only chooses the icon.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class DigitalSignSettingItem extends SettingEntry {
    public DigitalSignSettingItem(boolean isDark) {
        // Its breadcrumb id is the finish-register one, the same as the finish-register entry, and
        // its search key string is resolved once, when this constructor runs.
        super(
                SettingPages.PageDigitalSign.INSTANCE,
                null,
                StringResources.ap_new_settings_digital_sign_title,
                Integer.valueOf(StringResources.ap_new_settings_digital_sign_desc),
                isDark ? DrawableRes2.ic_digital_sign_dark : DrawableRes2.ic_digital_sign_light,
                null,
                true,
                false,
                false,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_finish_register),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_activate_digital_signature, null),
                null
        );
    }
}
