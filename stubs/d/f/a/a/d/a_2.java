// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here partly under its shrunk names), which no registry
// here serves. Only the members the trading chart (mvp/trade/TradeLineChartFragment) calls.
// An axis: its limit lines (z), whether grid lines (u), labels and the axis line are drawn, its
// range, and its grid and axis line colours (h, j).
package d.f.a.a.d;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends c_2 {
    public List<g_2> z = new ArrayList<>();
    public boolean u = true;
    public int h;
    public int j;
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;
    private float maximum;
    private float minimum;

    /** Whether the labels are drawn. */
    public void a(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    /** Whether the axis line is drawn. */
    public void b(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    /** The axis' maximum. */
    public void a(float maximum) {
        this.maximum = maximum;
    }

    /** The axis' minimum. */
    public void b(float minimum) {
        this.minimum = minimum;
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public float getAxisMaximum() {
        return maximum;
    }

    public float getAxisMinimum() {
        return minimum;
    }
}
