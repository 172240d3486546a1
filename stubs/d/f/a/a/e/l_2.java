// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here partly under its shrunk names), which no registry
// here serves. Only the members the trading chart (mvp/trade/TradeLineChartFragment) calls.
// A line data set: its entries and label, and the style fields the chart sets (value typeface g,
// draw values m, colours a, line width D, circle flags O/N, highlight width o, fill E, and the
// rest as the chart sets them).
package d.f.a.a.e;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import d.f.a.a.h.b.f_2;

public class l_2 implements f_2 {
    private final List<Entry> entries;
    private final String label;
    public Typeface g;
    public boolean m = true;
    public List<Integer> a = new ArrayList<>();
    public float D = 1f;
    public boolean O = true;
    public boolean N = true;
    public float o;
    public boolean E;
    public float j;
    public float i;
    public int A;
    public Drawable B;
    public int C;
    public boolean w = true;
    public boolean x = true;

    public l_2(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }
}
