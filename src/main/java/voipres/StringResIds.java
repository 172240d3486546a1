package voipres;

import com.dorlerio.aspardproject.app.R;

/**
 * Strings of the voice-call screens that the app's numbered string holders lack, by the names of the
 * app's generated R.
 */
public final class StringResIds {
    public static final int ap_general_error = R.string.ap_general_error;
    public static final int ap_general_confirm = R.string.ap_general_confirm;
    public static final int ap_voip_feature_is_not_active_from_server = R.string.ap_voip_feature_is_not_active_from_server;
    public static final int ap_general_retry = R.string.ap_general_retry;
    public static final int ap_voip_activation_error = R.string.ap_voip_activation_error;
    public static final int ap_voip_activation_permission_hint = R.string.ap_voip_activation_permission_hint;
    public static final int warning = R.string.warning;
    /** The app's general cancel and open-settings texts. */
    public static final int cancel = R.string.ap_general_cancel;
    public static final int open_setting = R.string.otp_open_settings;

    private StringResIds() {
    }
}
