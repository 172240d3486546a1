// Stand-in for the Jitsi Meet SDK's activity interface (org.jitsi.meet.sdk), which no registry serves:
// the host activity that asks for the conference's permissions. Only the member the app overrides.
package org.jitsi.meet.sdk;

import com.facebook.react.modules.core.PermissionListener;

public interface JitsiMeetActivityInterface {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
