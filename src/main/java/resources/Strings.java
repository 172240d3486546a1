package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * Strings the phone-assigned card page shows, by the names of the app's generated R.
 */
public final class Strings {
    public static final int ap_general_attention = R.string.ap_general_attention;
    public static final int ap_general_cancel = R.string.ap_general_cancel;
    public static final int ap_general_confirm = R.string.ap_general_confirm;
    public static final int ap_general_error = R.string.ap_general_error;
    public static final int ap_general_error_retrieve_server_data = R.string.ap_general_error_retrieve_server_data;
    public static final int ap_general_retry = R.string.ap_general_retry;
    public static final int ap_general_success_title = R.string.ap_general_success_title;
    public static final int assign_number_to_card_title = R.string.assign_number_to_card_title;
    public static final int lbl_phone_assign_card_name = R.string.lbl_phone_assign_card_name;
    public static final int phone_assign_delete_confirmation = R.string.phone_assign_delete_confirmation;

    // The older merchant SMS settings page (com.cyvirel.app.activities.merchant).
    public static final int ap_merchant_sms_business_title = R.string.ap_merchant_sms_business_title;
    public static final int ap_general_error_short_input = R.string.ap_general_error_short_input;
    public static final int ap_merchant_sms_error_get_sms_setting_failed = R.string.ap_merchant_sms_error_get_sms_setting_failed;
    public static final int ap_general_failed_title = R.string.ap_general_failed_title;

    // The older merchant supporter check page (com.cyvirel.app.activities.merchant).
    public static final int ap_check_supporter_business_title = R.string.ap_check_supporter_business_title;
    public static final int ap_check_supporter_display_balance_fees_text = R.string.ap_check_supporter_display_balance_fees_text;
    public static final int ap_check_supporter_error_supporter_is_invalid = R.string.ap_check_supporter_error_supporter_is_invalid;
    public static final int ap_check_supporter_name = R.string.ap_check_supporter_name;
    public static final int ap_check_supporter_supporter_is_valid_message = R.string.ap_check_supporter_supporter_is_valid_message;
    public static final int ap_general_currency_rial = R.string.ap_general_currency_rial;

    // The older merchant default SHABA page (com.cyvirel.app.activities.merchant).
    public static final int ap_default_sheba_business_title = R.string.ap_default_sheba_business_title;
    public static final int ap_default_sheba_change_sheba_confirm_message = R.string.ap_default_sheba_change_sheba_confirm_message;
    public static final int ap_default_sheba_change_sheba_success_message = R.string.ap_default_sheba_change_sheba_success_message;
    public static final int ap_default_sheba_error_get_sheba = R.string.ap_default_sheba_error_get_sheba;
    public static final int ap_default_sheba_error_sheba_not_changed = R.string.ap_default_sheba_error_sheba_not_changed;
    public static final int ap_default_sheba_error_sheba_not_found = R.string.ap_default_sheba_error_sheba_not_found;

    // The older merchant proceeds page (com.cyvirel.app.activities.merchant).
    public static final int ap_check_proceeds_business_title = R.string.ap_check_proceeds_business_title;
    public static final int ap_check_proceeds_count_title = R.string.ap_check_proceeds_count_title;
    public static final int ap_check_proceeds_empty_view_text = R.string.ap_check_proceeds_empty_view_text;
    public static final int ap_check_proceeds_error_get_recent_proceeds = R.string.ap_check_proceeds_error_get_recent_proceeds;
    public static final int ap_check_proceeds_has_more_message = R.string.ap_check_proceeds_has_more_message;
    public static final int ap_general_error_mobile_must_start_with_09 = R.string.ap_general_error_mobile_must_start_with_09;
    public static final int ap_general_is_empty = R.string.ap_general_is_empty;
    public static final int ap_general_permission_deny_body = R.string.ap_general_permission_deny_body;
    public static final int ap_general_setting = R.string.ap_general_setting;

    // The older merchant menu and report pages (com.cyvirel.app.activities.merchant).
    public static final int ap_merchant_menu_business_title = R.string.ap_merchant_menu_business_title;
    public static final int ap_telepardaz_merchant_code = R.string.ap_telepardaz_merchant_code;

    // The older merchant menu and report pages (com.cyvirel.app.activities.merchant).
    public static final int ap_merchant_report_filter_business_title = R.string.ap_merchant_report_filter_business_title;
    public static final int ap_merchant_report_filter_error_date_can_not_be_after_today = R.string.ap_merchant_report_filter_error_date_can_not_be_after_today;
    public static final int ap_merchant_report_filter_error_end_must_less_than_start_date = R.string.ap_merchant_report_filter_error_end_must_less_than_start_date;
    public static final int select_all = R.string.select_all;
    public static final int ap_merchant_report_title = R.string.ap_merchant_report_title;
    public static final int ap_payment_error_card_number_short = R.string.ap_payment_error_card_number_short;

    private Strings() {
    }
}
