package core.app.main.mvp.busticket

import android.widget.TextView
import com.cyvirel.app.models.busticket.BusFilter
import com.cyvirel.app.mvp.busticket.BusFilterFragment
import com.cyvirel.app.views.widgets.rangeseekbar.RangeSeekBar
import com.dorlerio.aspardproject.app.R
import core.app.base.utils.CurrencyFormatter

/**
 * The price section of the older bus filter page: the chosen range is kept on the page's filter and
 * shown under the bar; a range other than the whole one counts as a price filter.
 */
class PriceRangeListener(private val fragment: BusFilterFragment) : RangeSeekBar.OnRangeSeekBarChangeListener {
    override fun onRangeSeekBarValuesChanged(bar: RangeSeekBar, minValue: Long, maxValue: Long) {
        val filter = fragment.getFilter()
        filter.minPrice = minValue
        filter.maxPrice = maxValue
        fragment.setPriceChanged(minValue != BusFilter.defaultMinPrice || maxValue != BusFilter.defaultMaxPrice)
        val page = fragment.view ?: return
        page.findViewById<TextView>(R.id.tvMinRangePrice).text = CurrencyFormatter.format(minValue.toString())
        page.findViewById<TextView>(R.id.tvMaxRangePrice).text = CurrencyFormatter.format(maxValue.toString())
    }
}
