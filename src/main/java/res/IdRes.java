package res;

import com.dorlerio.aspardproject.app.R;

/**
 * View ids the saved-input settings pages look up, by the names of the app's generated R.
 */
public final class IdRes {
    public static final int btn_clear = R.id.btn_clear;
    public static final int choose_data_type_manage_data = R.id.choose_data_type_manage_data;
    public static final int datatype_list = R.id.datatype_list;
    public static final int default_switch = R.id.default_switch;
    public static final int edt_frequently_input = R.id.edt_frequently_input;
    public static final int input_data = R.id.input_data;
    public static final int list_inputs = R.id.list_inputs;
    public static final int llCashoutableDesc = R.id.llCashoutableDesc;
    public static final int llShaparak = R.id.llShaparak;
    public static final int lyt_add_ussd_cards = R.id.lyt_add_ussd_cards;
    public static final int lyt_sync_cards = R.id.lyt_sync_cards;
    public static final int store_alias_name_button = R.id.store_alias_name_button;

    public static final int purchaseChargePageVoucherBtn = R.id.purchaseChargePageVoucherBtn;
    public static final int purchaseChargePageTopUpBtn = R.id.purchaseChargePageTopUpBtn;
    public static final int purchaseChargePageWonderfulBtn = R.id.purchaseChargePageWonderfulBtn;

    private IdRes() {
    }
}
