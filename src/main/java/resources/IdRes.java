package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * View ids the older car service pages read, by the names of the app's generated R.
 */
public final class IdRes {
    public static final int bt_remove_plate = R.id.bt_remove_plate;
    public static final int btn_buy_traffic_plan = R.id.btn_buy_traffic_plan;
    public static final int cpv_plate = R.id.cpv_plate;
    public static final int item_binded_plate_error_bt = R.id.item_binded_plate_error_bt;
    public static final int kv_added_date = R.id.kv_added_date;
    public static final int tv_plate_title = R.id.tv_plate_title;
    public static final int txt_error = R.id.txt_error;

    // The older credit pages (com.cyvirel.app.mvp.credit).
    public static final int btn_account_status = R.id.btn_account_status;
    public static final int btn_buy = R.id.btn_buy;
    public static final int btn_charge = R.id.btn_charge;
    public static final int btn_charge_credit = R.id.btn_charge_credit;
    public static final int btn_pay_to_supplier = R.id.btn_pay_to_supplier;
    public static final int btn_retry = R.id.btn_retry;
    public static final int edt_amount = R.id.edt_amount;
    public static final int edt_datetime = R.id.edt_datetime;
    public static final int edt_distributor_mobile_no = R.id.edt_distributor_mobile_no;
    public static final int edt_payment_id = R.id.edt_payment_id;
    public static final int edt_supplier = R.id.edt_supplier;
    public static final int iv_recent = R.id.iv_recent;
    public static final int layout_report = R.id.layout_report;
    public static final int pay_by_card = R.id.pay_by_card;
    public static final int pay_by_credit = R.id.pay_by_credit;
    public static final int toolbar_default = R.id.toolbar_default;
    public static final int txt_credit = R.id.txt_credit;
    public static final int txt_debt = R.id.txt_debt;
    public static final int txt_detail = R.id.txt_detail;
    public static final int txt_penalty = R.id.txt_penalty;
    public static final int txt_subtitle = R.id.txt_subtitle;
    public static final int txt_title = R.id.txt_title;
    // The POS top-up page (com.cyvirel.app.mvp.charge.pos).
    public static final int purchaseChargePageToolbar = R.id.purchaseChargePageToolbar;
    public static final int purchaseChargePageRoot = R.id.purchaseChargePageRoot;
    public static final int purchaseChargePageScrollView = R.id.purchaseChargePageScrollView;
    public static final int purchaseChargePageSegmentGroup = R.id.purchaseChargePageSegmentGroup;
    public static final int purchaseChargePageOperatorList = R.id.purchaseChargePageOperatorList;
    public static final int purchaseChargePageWheel = R.id.purchaseChargePageWheel;
    public static final int purchaseChargePageMobileNumber = R.id.purchaseChargePageMobileNumber;
    public static final int purchaseChargePageCustomPrice = R.id.purchaseChargePageCustomPrice;
    public static final int purchaseChargePageVoucherBottomContainer = R.id.purchaseChargePageVoucherBottomContainer;
    public static final int purchaseChargePagePinCount = R.id.purchaseChargePagePinCount;
    public static final int purchaseChargePageNextStep = R.id.purchaseChargePageNextStep;
    public static final int purchaseChargePageLoading = R.id.purchaseChargePageLoading;
    public static final int purchaseChargePageBottomContainer = R.id.purchaseChargePageBottomContainer;
    public static final int purchaseChargePageBeforePaymentMessage = R.id.purchaseChargePageBeforePaymentMessage;
    public static final int purchaseChargePageVoucherPaymentMessage = R.id.purchaseChargePageVoucherPaymentMessage;
    public static final int purchaseChargePageVoucherBtn = R.id.purchaseChargePageVoucherBtn;
    public static final int purchaseChargePageTopUpBtn = R.id.purchaseChargePageTopUpBtn;
    public static final int purchaseChargePageWonderfulBtn = R.id.purchaseChargePageWonderfulBtn;

    private IdRes() {
    }
}
