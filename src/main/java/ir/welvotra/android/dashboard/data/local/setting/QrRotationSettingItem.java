package ir.welvotra.android.dashboard.data.local.setting;

import app.base.LocalizedResourcesKt;
import dashboard.model.SettingEntry;
import app.resources5.DrawableRes2;
import app.resources5.StringResources;

/**
 * QR rotation entry, whose isCheck argument is forwarded unchanged. isDark only chooses the
 * obneto shortcut icon. Shares 4706 and this boolean pattern with the biosensor, save-card
 * and save-expiration items.
 */
public final class QrRotationSettingItem extends SettingEntry {
    public QrRotationSettingItem(boolean isDark, boolean isCheck) {
        super(
                SettingPages.ActionQrRotation.INSTANCE,
                null,
                StringResources.ap_new_settings_display_cell_telepardaz,
                Integer.valueOf(StringResources.ap_new_settings_display_cell_telepardaz_desc),
                isDark ? DrawableRes2.ic_my_obneto_shortcut_dark : DrawableRes2.ic_my_obneto_shortcut_light,
                null,
                false,
                true,
                isCheck,
                null,
                Integer.valueOf(StringResources.ap_new_settings_breadcrumb_display_cat_3),
                LocalizedResourcesKt.getString(StringResources.ap_new_settings_search_key_tele_pay_shortcut, null),
                null
        );
    }
}
