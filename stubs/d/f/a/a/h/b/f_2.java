// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here partly under its shrunk names), which no registry
// here serves. Only the members the trading chart (mvp/trade/TradeLineChartFragment) calls.
// A line data set.
package d.f.a.a.h.b;

public interface f_2 {
}
