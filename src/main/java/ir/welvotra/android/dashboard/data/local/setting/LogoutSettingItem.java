/*
 * Builds the logout entry, which takes no arguments and so always uses the one logout icon
 * whatever the theme.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import dashboard.model.SettingEntry;
import app.resources5.ColorResources;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class LogoutSettingItem extends SettingEntry {
    public LogoutSettingItem(){
        // It is the only entry here that fills the last argument, a boxed color resource id, and
        // all its booleans are false.
        super(
                SettingPages.PageLogout.INSTANCE,
                null,
                StringResources.ap_new_settings_cell_logout,
                null,
                DrawableRes2.ic_logout,
                null,
                false,
                false,
                false,
                null,
                null,
                null,
                Integer.valueOf(ColorResources.red_error_dark)
        );
    }
}
