package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * View ids the phone-assigned card page reads, by the names of the app's generated R.
 */
public final class Ids {
    public static final int et_phone_assign_card_num = R.id.et_phone_assign_card_num;
    public static final int img_back = R.id.img_back;
    public static final int iv_phone_assign_card_bankId = R.id.iv_phone_assign_card_bankId;
    public static final int iv_phone_assign_card_cancel = R.id.iv_phone_assign_card_cancel;
    public static final int iv_phone_assign_card_delete = R.id.iv_phone_assign_card_delete;
    public static final int iv_phone_assign_card_edit = R.id.iv_phone_assign_card_edit;
    public static final int iv_phone_assign_card_save = R.id.iv_phone_assign_card_save;
    public static final int lyt_phone_assign_card_add_box = R.id.lyt_phone_assign_card_add_box;
    public static final int lyt_phone_assign_card_box = R.id.lyt_phone_assign_card_box;
    public static final int toolbar_default = R.id.toolbar_default;
    public static final int tv_phone_assign_card_bottom_desc = R.id.tv_phone_assign_card_bottom_desc;
    public static final int tv_phone_assign_card_card_no = R.id.tv_phone_assign_card_card_no;
    public static final int tv_phone_assign_card_name = R.id.tv_phone_assign_card_name;

    // The older merchant SMS settings page (com.cyvirel.app.activities.merchant).
    public static final int swc_get_sms = R.id.swc_get_sms;
    public static final int edt_minimum_price = R.id.edt_minimum_price;
    public static final int btn_save = R.id.btn_save;

    // The older merchant supporter check page (com.cyvirel.app.activities.merchant).
    public static final int btn_check_supporter = R.id.btn_check_supporter;
    public static final int check_supporter_container = R.id.check_supporter_container;
    public static final int edt_national_id = R.id.edt_national_id;
    public static final int fees_label = R.id.fees_label;
    public static final int txt_check_supporter_result = R.id.txt_check_supporter_result;
    public static final int txt_supporter_name = R.id.txt_supporter_name;

    // The older merchant default SHABA page (com.cyvirel.app.activities.merchant).
    public static final int btn_update_shaba = R.id.btn_update_shaba;
    public static final int error_container = R.id.error_container;
    public static final int img_default_shaba_logo = R.id.img_default_shaba_logo;
    public static final int list_shaba = R.id.list_shaba;
    public static final int txt_change_shaba_label = R.id.txt_change_shaba_label;
    public static final int txt_default_shaba = R.id.txt_default_shaba;
    public static final int txt_no_shaba_code_label = R.id.txt_no_shaba_code_label;

    // The older merchant proceeds page (com.cyvirel.app.activities.merchant).
    public static final int btn_search = R.id.btn_search;
    public static final int contacts_icon = R.id.contacts_icon;
    public static final int dialogAction1Btn = R.id.dialogAction1Btn;
    public static final int filter_container = R.id.filter_container;
    public static final int list_proceeds = R.id.list_proceeds;
    public static final int mobile_icon = R.id.mobile_icon;
    public static final int mobile_number_field = R.id.mobile_number_field;
    public static final int no_proceeds_container = R.id.no_proceeds_container;
    public static final int rdi_all_number = R.id.rdi_all_number;
    public static final int rdi_special_number = R.id.rdi_special_number;
    public static final int sgm_filter_type = R.id.sgm_filter_type;
    public static final int txt_check_proceeds_notioan = R.id.txt_check_proceeds_notioan;
    public static final int txt_no_proceed_label = R.id.txt_no_proceed_label;

    // The older merchant menu and report pages (com.cyvirel.app.activities.merchant).
    public static final int item1_container = R.id.item1_container;
    public static final int item2_container = R.id.item2_container;
    public static final int item3_container = R.id.item3_container;
    public static final int item4_container = R.id.item4_container;
    public static final int item5_container = R.id.item5_container;
    public static final int txt_change_merchant_code_label = R.id.txt_change_merchant_code_label;
    public static final int btn_merchant_code = R.id.btn_merchant_code;

    // The older merchant menu and report pages (com.cyvirel.app.activities.merchant).
    public static final int lbl_advanced_serach = R.id.lbl_advanced_serach;
    public static final int lyt_date_range = R.id.lyt_date_range;
    public static final int rdi_range = R.id.rdi_range;
    public static final int rdi_recent = R.id.rdi_recent;
    public static final int sgm_date_type = R.id.sgm_date_type;
    public static final int sgm_terminal_type = R.id.sgm_terminal_type;
    public static final int spn_recent_date = R.id.spn_recent_date;
    public static final int spn_service_type = R.id.spn_service_type;
    public static final int swc_show_as_sum = R.id.swc_show_as_sum;
    public static final int txt_from_date = R.id.txt_from_date;
    public static final int txt_terminal_id = R.id.txt_terminal_id;
    public static final int txt_to_date = R.id.txt_to_date;
    public static final int edt_bill_id = R.id.edt_bill_id;
    public static final int edt_pan = R.id.edt_pan;
    public static final int edt_rrn = R.id.edt_rrn;
    public static final int edt_stan = R.id.edt_stan;
    public static final int txt_report_summery = R.id.txt_report_summery;
    public static final int list_merchant_transaction = R.id.list_merchant_transaction;
    public static final int swc_show_details = R.id.swc_show_details;

    private Ids() {
    }
}
