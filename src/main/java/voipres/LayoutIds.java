/*
 * Copies each layout id into a constant of a holder class that cannot be instantiated, so callers
 * can reach these ids without touching R.
 */
package voipres;

import com.dorlerio.aspardproject.app.R;

/**
 * Layouts the voice-call screens inflate, by the names of the app's generated R.
 */
public final class LayoutIds {
    public static final int activity_voip = R.layout.activity_voip;
    public static final int fragment_voip_incoming_call = R.layout.fragment_voip_incoming_call;
    public static final int fragment_voip_activation = R.layout.fragment_voip_activation;
    public static final int fragment_voip_contact = R.layout.fragment_voip_contact;
    public static final int layout_voip_call_feature_button = R.layout.layout_voip_call_feature_button;
    public static final int fragment_voip_call_history = R.layout.fragment_voip_call_history;
    public static final int activity_voip_call = R.layout.activity_voip_call;

    /**
     * The private constructor blocks instances, so the class is only used through its static
     * fields.
     */
    private LayoutIds() {
    }
}
