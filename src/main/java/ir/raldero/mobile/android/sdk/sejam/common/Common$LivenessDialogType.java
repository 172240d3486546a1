/*
 * Liveness dialog kinds; showLivenessDialog gives ERROR and SUCCESSFUL_IDENTIFY their own final
 * callback argument.
 */
package ir.raldero.mobile.android.sdk.sejam.common;

public enum Common$LivenessDialogType {
    UPLOAD,
    CHECK_LIVENESS,
    SUCCESSFUL_LIVENESS,

    IDENTIFY,
    SUCCESSFUL_IDENTIFY,

    LOADING,

    ERROR

}
