package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * Strings the older car service pages read, by the names of the app's generated R.
 */
public final class StringIds {
    public static final int car_service_no_item = R.string.car_service_no_item;
    public static final int lbl_submit_date = R.string.lbl_submit_date;

    // The older credit pages (com.cyvirel.app.mvp.credit).
    public static final int amount = R.string.amount;
    public static final int ap_general_confirm = R.string.ap_general_confirm;
    public static final int ap_general_error = R.string.ap_general_error;
    public static final int ap_general_failed_title = R.string.ap_general_failed_title;
    public static final int credit_title = R.string.credit_title;
    public static final int mobile_no = R.string.mobile_no;
    public static final int payment_id = R.string.payment_id;
    public static final int supplier_name = R.string.supplier_name;
    public static final int text_credit_charge_help = R.string.text_credit_charge_help;
    public static final int text_credit_pay_help = R.string.text_credit_pay_help;
    public static final int text_credit_report_help = R.string.text_credit_report_help;
    public static final int title_charge_credit = R.string.title_charge_credit;
    public static final int title_credit_status = R.string.title_credit_status;
    public static final int title_pay_credit = R.string.title_pay_credit;
    // The POS top-up page (com.cyvirel.app.mvp.charge.pos).
    public static final int prepaid_recharge_title = R.string.prepaid_recharge_title;
    public static final int insert_optional_amount = R.string.insert_optional_amount;
    public static final int ap_general_retry = R.string.ap_general_retry;
    public static final int ap_general_cancel = R.string.ap_general_cancel;
    public static final int LI_HELP_POSCHARGEINQUERY1_TITLE = R.string.LI_HELP_POSCHARGEINQUERY1_TITLE;
    public static final int LI_HELP_POSCHARGEINQUERY1_BODY = R.string.LI_HELP_POSCHARGEINQUERY1_BODY;
    public static final int LI_HELP_POSCHARGEINQUERY2_TITLE = R.string.LI_HELP_POSCHARGEINQUERY2_TITLE;
    public static final int LI_HELP_POSCHARGEINQUERY2_BODY = R.string.LI_HELP_POSCHARGEINQUERY2_BODY;

    private StringIds() {
    }

    // 3G package models
    public static final int text_mega_byte = R.string.text_mega_byte;
    public static final int text_kilo_byte = R.string.text_kilo_byte;
    public static final int text_gige_byte = R.string.text_gige_byte;
    public static final int text_mega_byte_short = R.string.text_mega_byte_short;
    public static final int text_kilo_byte_short = R.string.text_kilo_byte_short;
    public static final int text_gige_byte_short = R.string.text_gige_byte_short;
    public static final int lbl_3gpackage_combo = R.string.lbl_3gpackage_combo;
    public static final int lbl_3gpackage_call = R.string.lbl_3gpackage_call;
}
