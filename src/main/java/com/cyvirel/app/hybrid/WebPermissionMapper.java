/*
 * Translates between WebView media resource identifiers and permission names in both directions,
 * covering only video and audio capture.
 */
package com.cyvirel.app.hybrid;

import app.distribution.PermissionHelper;

public abstract class WebPermissionMapper {
    /**
     * The result keeps the input's length and order. An unrecognised resource leaves null at its
     * index, so callers must skip nulls. A null element makes the string switch throw
     * NullPointerException.
     */
    public static String[] toWebResources(String[] resources) {
        String[] permissions = new String[resources.length];
        for (int i = 0; i < resources.length; i++) {
            String resource = resources[i];
            switch (resource) {
                case "android.webkit.resource.VIDEO_CAPTURE":
                    permissions[i] = PermissionHelper.permissionName(1);
                    break;
                case "android.webkit.resource.AUDIO_CAPTURE":
                    permissions[i] = PermissionHelper.permissionName(4);
                    break;
                default:
                    permissions[i] = null;
                    break;
            }
        }
        return permissions;
    }

    /**
     * Returns null for any other permission; a null argument throws NullPointerException.
     */
    public static String toWebPermission(String permission) {
        switch (permission) {
            case "android.permission.CAMERA":
                return "android.webkit.resource.VIDEO_CAPTURE";
            case "android.permission.RECORD_AUDIO":
                return "android.webkit.resource.AUDIO_CAPTURE";
            default:
                return null;
        }
    }
}
