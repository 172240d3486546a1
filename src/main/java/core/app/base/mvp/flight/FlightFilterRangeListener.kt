package core.app.base.mvp.flight

import android.widget.TextView
import com.cyvirel.app.mvp.flight.FlightFilterFragment
import com.cyvirel.app.mvp.flight.searchModle.FlightFilter
import com.cyvirel.app.views.widgets.rangeseekbar.RangeSeekBar
import com.dorlerio.aspardproject.app.R
import core.app.base.utils.CurrencyFormatter

/**
 * The filter page's fare range: the chosen range is kept on the page's filter and shown under the
 * bar; a range other than the whole one counts as a price filter.
 */
class FlightFilterRangeListener(private val fragment: FlightFilterFragment) : RangeSeekBar.OnRangeSeekBarChangeListener {
    override fun onRangeSeekBarValuesChanged(bar: RangeSeekBar, minValue: Long, maxValue: Long) {
        val filter = FlightFilterFragment.getFilter(fragment)
        filter.minPrice = minValue
        filter.maxPrice = maxValue
        FlightFilterFragment.setPriceFilterChanged(fragment,
            minValue != FlightFilter.defaultMinPrice || maxValue != FlightFilter.defaultMaxPrice)
        val page = fragment.view ?: return
        page.findViewById<TextView>(R.id.tvMinRangePrice).text = CurrencyFormatter.format(minValue.toString())
        page.findViewById<TextView>(R.id.tvMaxRangePrice).text = CurrencyFormatter.format(maxValue.toString())
    }
}
