/*
 * Builds the biosensor entry for the security settings, passing the caller's isCheck straight
 * through as the third boolean argument.
 */
package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

public final class BiosensorSettingItem extends SettingEntry {
    public BiosensorSettingItem(boolean isDark, boolean isCheck){
        // Second boolean is true and first false, the reverse of most page entries; the breadcrumb
        // is the password one, and the search key is resolved once at construction.
        super(
                SettingPages.ActionActiveBiosensor.INSTANCE,
                null,
                StringResources.ap_new_settings_security_cell_biosensor,
                Integer.valueOf(StringResources.ap_new_settings_security_cell_biosensor_desc),
                isDark ? DrawableRes2.ic_biometric_dark : DrawableRes2.ic_biometric_light,
                null,
                false,
                true,
                isCheck,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_password),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_security_biosensor, null),
                null
        );
    }
}
