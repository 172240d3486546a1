package voipres;

import com.dorlerio.aspardproject.app.R;

/**
 * View, destination and action ids of the voice-call screens, by the names of the app's generated R.
 */
public final class ViewIds {
    public static final int voip_main_nav_host = R.id.voip_main_nav_host;
    public static final int voipActivationFragment = R.id.voipActivationFragment;
    public static final int voipIncomingCallFragment = R.id.voipIncomingCallFragment;
    public static final int voipCallActivity = R.id.voipCallActivity;
    public static final int voipCallHistoryFragment = R.id.voipCallHistoryFragment;

    private ViewIds() {
    }
}
