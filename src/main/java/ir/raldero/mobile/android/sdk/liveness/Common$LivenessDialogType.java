/*
 * Kinds of liveness dialog passed to showLivenessDialog; ERROR and SUCCESSFUL_IDENTIFY get special
 * handling.
 */
package ir.raldero.mobile.android.sdk.liveness;

public enum Common$LivenessDialogType {
    UPLOAD, CHECK_LIVENESS, SUCCESSFUL_LIVENESS, IDENTIFY, SUCCESSFUL_IDENTIFY, LOADING, ERROR
}
