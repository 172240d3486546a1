// Stand-in for the Jitsi Meet SDK's holder of its React Native modules (org.jitsi.meet.sdk), which no
// registry serves: it joins no real conference. It holds one audio, one proximity and one status-bar
// module, so the app's audio routing (JitsiMeetHelper) runs against them. Only the members the app calls.
package org.jitsi.meet.sdk;

import com.facebook.react.modules.statusbar.StatusBarModule;

class ReactInstanceManagerHolder {

    private static final AudioModeModule AUDIO = new AudioModeModule();
    private static final ProximityModule PROXIMITY = new ProximityModule();
    private static final StatusBarModule STATUS_BAR = new StatusBarModule();

    private ReactInstanceManagerHolder() {
    }

    @SuppressWarnings("unchecked")
    static <T> T getNativeModule(Class<T> type) {
        if (type == AudioModeModule.class) {
            return (T) AUDIO;
        }
        if (type == ProximityModule.class) {
            return (T) PROXIMITY;
        }
        if (type == StatusBarModule.class) {
            return (T) STATUS_BAR;
        }
        return null;
    }
}
