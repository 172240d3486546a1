package core.shared.base.widget.chart

import d.f.a.a.d.g_2

/**
 * A chart limit line drawn as a band: the trading chart's stripes (bandWidth wide, in pixels,
 * centred at the limit) and its labelled price lines.
 */
class ChartLimitLine @JvmOverloads constructor(limit: Float, label: String? = "") : g_2(limit, label ?: "") {
    var bandWidth: Float = 0f
}
