// Stand-in for the Jitsi Meet SDK's conference view (org.jitsi.meet.sdk), which no registry serves: an
// empty frame that keeps the options it was asked to join with and joins no conference; the SDK's
// events (BroadcastEvent) come only from whoever sends them. Only the members the app calls.
package org.jitsi.meet.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class JitsiMeetView extends FrameLayout {

    private JitsiMeetConferenceOptions options;

    public JitsiMeetView(Context context) {
        super(context);
    }

    public void join(JitsiMeetConferenceOptions options) {
        this.options = options;
    }

    public JitsiMeetConferenceOptions getOptions() {
        return options;
    }

    public void abort() {
        options = null;
    }

    public void dispose() {
        options = null;
    }
}
