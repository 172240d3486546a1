// Stand-in for the Jitsi Meet SDK's conference event (org.jitsi.meet.sdk), which no registry serves:
// an event is an intent whose action names its type, as the SDK sends them over the local broadcast
// manager. Only the members the app calls.
package org.jitsi.meet.sdk;

import android.content.Intent;

public class BroadcastEvent {

    private final Type type;

    public BroadcastEvent(Intent intent) {
        type = Type.buildTypeFromAction(intent.getAction());
    }

    public Type getType() {
        return type;
    }

    public Intent buildIntent() {
        return new Intent(type.getAction());
    }

    public enum Type {
        CONFERENCE_JOINED("org.jitsi.meet.CONFERENCE_JOINED"),
        CONFERENCE_TERMINATED("org.jitsi.meet.CONFERENCE_TERMINATED"),
        CONFERENCE_WILL_JOIN("org.jitsi.meet.CONFERENCE_WILL_JOIN"),
        AUDIO_MUTED_CHANGED("org.jitsi.meet.AUDIO_MUTED_CHANGED"),
        PARTICIPANT_JOINED("org.jitsi.meet.PARTICIPANT_JOINED"),
        PARTICIPANT_LEFT("org.jitsi.meet.PARTICIPANT_LEFT"),
        READY_TO_CLOSE("org.jitsi.meet.READY_TO_CLOSE");

        private final String action;

        Type(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }

        static Type buildTypeFromAction(String action) {
            for (Type type : values()) {
                if (type.action.equals(action)) {
                    return type;
                }
            }
            return null;
        }
    }
}
