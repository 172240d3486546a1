/*
 * Builds the password page entry, where isPasswordSet chooses the title and isDark the icon,
 * giving four possible combinations.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class PasswordSettingItem extends SettingEntry {
    public PasswordSettingItem(boolean isDark, boolean isPasswordSet){
        // With isPasswordSet true the title is the change-password string, otherwise the
        // activation string; the breadcrumb is shared with the biosensor entry, and the search key
        // is resolved once here.
        super(
                SettingPages.PagePassword.INSTANCE,
                null,
                isPasswordSet ? StringResources.ap_password_change_password : StringResources.ap_new_settings_security_cell_password_activation,
                null,
                isDark ? DrawableRes2.ic_password_activation_dark : DrawableRes2.ic_password_activation_light,
                null,
                true,
                false,
                false,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_password),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_security_password, null),
                null
        );
    }
}
