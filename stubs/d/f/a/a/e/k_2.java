// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here partly under its shrunk names), which no registry
// here serves. Only the members the trading chart (mvp/trade/TradeLineChartFragment) calls.
// A line chart's data: its data sets.
package d.f.a.a.e;

import java.util.List;

import d.f.a.a.h.b.f_2;

public class k_2 {
    private final List<f_2> dataSets;

    public k_2(List<f_2> dataSets) {
        this.dataSets = dataSets;
    }

    public List<f_2> getDataSets() {
        return dataSets;
    }
}
