// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here partly under its shrunk names), which no registry
// here serves. Only the members the trading chart (mvp/trade/TradeLineChartFragment) calls.
// A limit line: its value, label, colour (i) and line width.
package d.f.a.a.d;

public class g_2 extends c_2 {
    public final float limit;
    public final String label;
    public int i;
    private float lineWidth = 2f;

    public g_2(float limit) {
        this(limit, "");
    }

    public g_2(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /** The line width. */
    public void a(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
