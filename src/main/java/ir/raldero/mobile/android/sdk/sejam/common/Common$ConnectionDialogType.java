/*
 * Connection states; showConnectionDialog picks its image, message and back-key handling from
 * them.
 */
package ir.raldero.mobile.android.sdk.sejam.common;

public enum Common$ConnectionDialogType {

    CONNECTING, CONNECTED, CONNECTION_ERROR

}
