// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here partly under its shrunk names), which no registry
// here serves. Only the members the trading chart (mvp/trade/TradeLineChartFragment) calls.
// The chart's utilities: dp to pixels.
package d.f.a.a.k;

import android.content.res.Resources;

public final class j_2 {
    private j_2() {
    }

    /** dp in pixels on this screen. */
    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
