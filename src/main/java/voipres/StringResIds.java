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

    private StringResIds() {
    }
}
