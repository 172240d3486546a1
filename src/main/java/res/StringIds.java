package res;

import com.dorlerio.aspardproject.app.R;

/**
 * String resources the POS top-up presenter reads, by the names of the app's generated R.
 */
public final class StringIds {
    public static final int pos_service_not_connect = R.string.pos_service_not_connect;
    public static final int error_empty_input = R.string.error_empty_input;
    public static final int error_message_value_not_valid = R.string.error_message_value_not_valid;
    public static final int error_message_pin_count_not_valid = R.string.error_message_pin_count_not_valid;
    public static final int purchase_charge_voucher = R.string.purchase_charge_voucher;
    public static final int purchase_charge_top_up = R.string.purchase_charge_top_up;
    public static final int charge_wonderful = R.string.charge_wonderful;
    public static final int inquiry_products = R.string.inquiry_products;

    private StringIds() {
    }
}
