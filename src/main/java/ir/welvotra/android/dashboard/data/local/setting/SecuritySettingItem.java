/*
 * Builds the security page entry, and isDark only chooses between the two security icons.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class SecuritySettingItem extends SettingEntry {
    public SecuritySettingItem(boolean isDark){
        // Same shape as the account and appearance entries: first boolean true, with no
        // description, breadcrumb, search key or color.
        super(
                SettingPages.PageSecurity.INSTANCE,
                null,
                StringResources.ap_new_settings_cell_security,
                null,
                isDark ? DrawableRes2.ic_security_dark : DrawableRes2.ic_security_light,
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
