package res;

import com.dorlerio.aspardproject.app.R;

/**
 * Strings the saved-input settings pages read, by the names of the app's generated R.
 */
public final class StringRes {
    public static final int ap_edit_item_usefull_input_help_text = R.string.ap_edit_item_usefull_input_help_text;
    public static final int ap_edit_item_usefull_input_help_title = R.string.ap_edit_item_usefull_input_help_title;
    public static final int ap_edit_usefull_card_list_cashable_delete_text = R.string.ap_edit_usefull_card_list_cashable_delete_text;
    public static final int ap_edit_usefull_card_not_editable_text = R.string.ap_edit_usefull_card_not_editable_text;
    public static final int ap_edit_usefull_card_not_removable_text = R.string.ap_edit_usefull_card_not_removable_text;
    public static final int ap_edit_usefull_input_alert_delete_all_text = R.string.ap_edit_usefull_input_alert_delete_all_text;
    public static final int ap_edit_usefull_input_alert_delete_card_text = R.string.ap_edit_usefull_input_alert_delete_card_text;
    public static final int ap_edit_usefull_input_alert_delete_success = R.string.ap_edit_usefull_input_alert_delete_success;
    public static final int ap_edit_usefull_input_alert_delete_text = R.string.ap_edit_usefull_input_alert_delete_text;
    public static final int ap_edit_usefull_input_help_text = R.string.ap_edit_usefull_input_help_text;
    public static final int ap_edit_usefull_merchant_item = R.string.ap_edit_usefull_merchant_item;
    public static final int ap_general_cancel = R.string.ap_general_cancel;
    public static final int ap_general_confirm = R.string.ap_general_confirm;
    public static final int ap_general_error = R.string.ap_general_error;
    public static final int ap_general_success_title = R.string.ap_general_success_title;
    public static final int ap_usefull_input_help_text = R.string.ap_usefull_input_help_text;
    public static final int ap_usefull_input_title = R.string.ap_usefull_input_title;
    public static final int error_message_sync_cards = R.string.error_message_sync_cards;

    private StringRes() {
    }
}
