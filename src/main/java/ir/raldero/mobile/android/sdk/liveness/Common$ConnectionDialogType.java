/*
 * Three states that updateConnectionDialog can show in the connection dialog.
 */
package ir.raldero.mobile.android.sdk.liveness;

public enum Common$ConnectionDialogType {
    CONNECTING, CONNECTED, CONNECTION_ERROR
}
