// Stand-in for the Jitsi Meet SDK's conference options (org.jitsi.meet.sdk), which no registry serves:
// it joins no real conference. It keeps what the app sets for the conference it would join. Only the
// members the app calls.
package org.jitsi.meet.sdk;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class JitsiMeetConferenceOptions {

    private final URL serverURL;
    private final String room;
    private final String token;
    private final boolean audioMuted;
    private final boolean videoMuted;
    private final boolean audioOnly;
    private final Map<String, Object> featureFlags;

    private JitsiMeetConferenceOptions(Builder builder) {
        serverURL = builder.serverURL;
        room = builder.room;
        token = builder.token;
        audioMuted = builder.audioMuted;
        videoMuted = builder.videoMuted;
        audioOnly = builder.audioOnly;
        featureFlags = new HashMap<>(builder.featureFlags);
    }

    public URL getServerURL() {
        return serverURL;
    }

    public String getRoom() {
        return room;
    }

    public String getToken() {
        return token;
    }

    public boolean getAudioMuted() {
        return audioMuted;
    }

    public boolean getVideoMuted() {
        return videoMuted;
    }

    public boolean getAudioOnly() {
        return audioOnly;
    }

    public Map<String, Object> getFeatureFlags() {
        return featureFlags;
    }

    public static class Builder {
        private URL serverURL;
        private String room;
        private String token;
        private boolean audioMuted;
        private boolean videoMuted;
        private boolean audioOnly;
        private final Map<String, Object> featureFlags = new HashMap<>();

        public Builder setServerURL(URL url) {
            serverURL = url;
            return this;
        }

        public Builder setRoom(String room) {
            this.room = room;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setAudioMuted(boolean muted) {
            audioMuted = muted;
            return this;
        }

        public Builder setVideoMuted(boolean muted) {
            videoMuted = muted;
            return this;
        }

        public Builder setAudioOnly(boolean audioOnly) {
            this.audioOnly = audioOnly;
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            featureFlags.put(flag, value);
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return new JitsiMeetConferenceOptions(this);
        }
    }
}
