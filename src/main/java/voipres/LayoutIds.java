package voipres;

import com.dorlerio.aspardproject.app.R;

/**
 * Layouts the voice-call screens inflate, by the names of the app's generated R.
 */
public final class LayoutIds {
    public static final int activity_voip = R.layout.activity_voip;

    private LayoutIds() {
    }
}
