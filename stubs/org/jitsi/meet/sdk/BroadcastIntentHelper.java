// Stand-in for the Jitsi Meet SDK's action intents (org.jitsi.meet.sdk), which no registry serves: the
// intents the host sends to the conference over the local broadcast manager. Only the members the app
// calls.
package org.jitsi.meet.sdk;

import android.content.Intent;

public class BroadcastIntentHelper {

    public static Intent buildSetAudioMutedIntent(boolean muted) {
        return new Intent("org.jitsi.meet.SET_AUDIO_MUTED").putExtra("muted", muted);
    }

    public static Intent buildHangUpIntent() {
        return new Intent("org.jitsi.meet.HANG_UP");
    }
}
