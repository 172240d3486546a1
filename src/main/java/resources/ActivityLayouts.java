package resources;

import com.dorlerio.aspardproject.app.R;

/**
 * Layouts the older car service pages read, by the names of the app's generated R.
 */
public final class ActivityLayouts {
    public static final int item_binded_plate = R.layout.item_binded_plate;
    public static final int item_binded_plate_error = R.layout.item_binded_plate_error;
    public static final int item_binded_plate_loading = R.layout.item_binded_plate_loading;
    public static final int item_empty_view = R.layout.item_empty_view;

    // The older credit pages (com.cyvirel.app.mvp.credit).
    public static final int activity_charge_credit = R.layout.activity_charge_credit;
    public static final int activity_confirm_credit_buy = R.layout.activity_confirm_credit_buy;
    public static final int activity_credit = R.layout.activity_credit;
    public static final int activity_credit_payment = R.layout.activity_credit_payment;
    public static final int activity_credit_report = R.layout.activity_credit_report;
    // The POS top-up page (com.cyvirel.app.mvp.charge.pos).
    public static final int activity_pos_purchase_charge = R.layout.activity_pos_purchase_charge;
    public static final int pos_custom_radio_button = R.layout.pos_custom_radio_button;

    private ActivityLayouts() {
    }
}
