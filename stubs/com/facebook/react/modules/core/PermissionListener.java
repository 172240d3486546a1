// Stand-in for React Native's permission callback (com.facebook.react.modules.core), which the Jitsi
// Meet SDK's activity interface hands on; React Native is not served. Only the member the SDK calls.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
