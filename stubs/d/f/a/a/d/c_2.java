// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here partly under its shrunk names), which no registry
// here serves. Only the members the trading chart (mvp/trade/TradeLineChartFragment) calls.
// A chart component (axis or limit line): its label typeface.
package d.f.a.a.d;

import android.graphics.Typeface;

public class c_2 {
    /** The labels' typeface. */
    public Typeface d_4;
}
