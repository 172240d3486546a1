// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here partly under its shrunk names), which no registry
// here serves. Only the members the trading chart (mvp/trade/TradeLineChartFragment) calls.
// A y axis: whether its zero line is drawn (J) and where its labels stand (Q).
package d.f.a.a.d;

public class i_2 extends a_2 {
    public boolean J = true;
    public b_2 Q = b_2.OUTSIDE_CHART;

    /** Where the labels stand. */
    public enum b_2 {
        OUTSIDE_CHART, INSIDE_CHART
    }
}
