/*
 * Builds the settings entry for the account page, with isDark only choosing the dark or light
 * account icon.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class AccountSettingItem extends SettingEntry {
    public AccountSettingItem(boolean isDark){
        // Differs from the about entry only in page, text and icon, and in passing true as the
        // first boolean.
        super(
                SettingPages.PageAccount.INSTANCE,
                null,
                StringResources.ap_new_settings_cell_account,
                null,
                isDark ? DrawableRes2.ic_account_dark : DrawableRes2.ic_account_light,
                null,
                true,
                false,
                false,
                null,
                null,
                null,
                null
        );
    }
}
