package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * Layouts the phone-assigned card page inflates, by the names of the app's generated R.
 */
public final class Layouts {
    public static final int activity_phone_assign_card_activity = R.layout.activity_phone_assign_card_activity;

    // The older merchant SMS settings page (com.cyvirel.app.activities.merchant).
    public static final int activity_sms_change = R.layout.activity_sms_change;

    // The older merchant supporter check page (com.cyvirel.app.activities.merchant).
    public static final int activity_check_supporter = R.layout.activity_check_supporter;

    // The older merchant default SHABA page (com.cyvirel.app.activities.merchant).
    public static final int activity_default_shaba = R.layout.activity_default_shaba;

    // The older merchant proceeds page (com.cyvirel.app.activities.merchant).
    public static final int activity_check_proceeds = R.layout.activity_check_proceeds;

    // The older merchant menu and report pages (com.cyvirel.app.activities.merchant).
    public static final int activity_merchant_menu = R.layout.activity_merchant_menu;

    // The older merchant menu and report pages (com.cyvirel.app.activities.merchant).
    public static final int activity_merchant_filter_report = R.layout.activity_merchant_filter_report;
    public static final int activity_advanced_merchant_filter_report = R.layout.activity_advanced_merchant_filter_report;
    public static final int activity_merchant_report = R.layout.activity_merchant_report;
    public static final int activity_merchant_summery_report = R.layout.activity_merchant_summery_report;

    private Layouts() {
    }
}
