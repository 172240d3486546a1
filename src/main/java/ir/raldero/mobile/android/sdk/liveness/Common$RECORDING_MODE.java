/*
 * Declares three recording modes, named compact, full and video.
 */
package ir.raldero.mobile.android.sdk.liveness;

public enum Common$RECORDING_MODE {
    compact, full, video
}
