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

    private Strings() {
    }
}
