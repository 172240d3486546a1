/*
 * Converts between dp and pixels using the system display density, and separately scales values by
 * ScreenDensity with rounding up.
 */
package app.ui.extensions;

import android.content.res.Resources;

import app.resources14.ScreenDensity;

import kotlin.math.MathKt;

/**
 * Extension functions for dimension conversions.
 */
public abstract class DimensionUtils {

    public static final int dpToPx(int dp) {
        // Multiplies, then rounds to nearest: 10 dp at density 2.5 gives 25.0, then 25.
        return MathKt.roundToInt(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static final float dpToPxFloat(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Scale and round up using screen density */
    public static final float scaleCeil(float value) {
        // Always rounds up: 3.1 at density 2 gives 6.2, then 7.0.
        return (float) Math.ceil(ScreenDensity.Companion.getScreenDensity() * value);
    }

    /**
     * Divides instead: 25 px at density 2.5 gives 10.
     */
    public static final int pxToDp(int px) {
        return MathKt.roundToInt(px / Resources.getSystem().getDisplayMetrics().density);
    }
}
