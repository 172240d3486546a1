// Stand-in for the Jitsi Meet SDK's activity delegate (org.jitsi.meet.sdk), which no registry serves:
// it joins no conference, so the host's life-cycle calls have nothing to hand on; a permission request
// goes to the activity, whose answer goes to the waiting listener. Only the members the app calls.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.modules.core.PermissionListener;

public class JitsiMeetActivityDelegate {

    private static PermissionListener permissionListener;

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onHostDestroy(Activity activity) {
    }

    public static void onHostPause(Activity activity) {
    }

    public static void onHostResume(Activity activity) {
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          PermissionListener listener) {
        permissionListener = listener;
        activity.requestPermissions(permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionListener listener = permissionListener;
        permissionListener = null;
        if (listener != null) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
