/*
 * Three recording modes, kept with their lower-case constant names as written.
 */
package ir.raldero.mobile.android.sdk.sejam.common;

public enum Common$RECORDING_MODE {

    compact, full, video

}
