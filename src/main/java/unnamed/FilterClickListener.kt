package unnamed

import android.view.View
import android.widget.CompoundButton
import com.cyvirel.app.mvp.flight.FlightFilterFragment
import com.cyvirel.app.mvp.flight.searchModle.FlightClassType
import com.cyvirel.app.mvp.flight.searchModle.FlightSystemType
import com.cyvirel.app.mvp.flight.searchModle.FlightTime

/**
 * The filter page's buttons and ticks, by their code: 0 reset, 1 confirm (the filter goes back to
 * the list), 2 charter, 3 scheduled, 4 economy, 5 business, 6 to 9 the four parts of the day (a
 * tick adds the choice to the page's filter, an untick removes it).
 */
class FilterClickListener(private val code: Int, private val fragment: FlightFilterFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val filter = FlightFilterFragment.getFilter(fragment)
        val checked = (view as? CompoundButton)?.isChecked == true
        when (code) {
            0 -> FlightFilterFragment.resetFilter(fragment)
            1 -> FlightFilterFragment.applyFilterAndReturn(fragment)
            2 -> toggle(filter.mFlightSystemTypeList ?: ArrayList<FlightSystemType>().also { filter.mFlightSystemTypeList = it }, FlightSystemType.CHARTER, checked)
            3 -> toggle(filter.mFlightSystemTypeList ?: ArrayList<FlightSystemType>().also { filter.mFlightSystemTypeList = it }, FlightSystemType.SYSTEM, checked)
            4 -> toggle(filter.mFlightClassTypeList ?: ArrayList<FlightClassType>().also { filter.mFlightClassTypeList = it }, FlightClassType.ECONOMIC, checked)
            5 -> toggle(filter.mFlightClassTypeList ?: ArrayList<FlightClassType>().also { filter.mFlightClassTypeList = it }, FlightClassType.BUSINESS, checked)
            6 -> toggle(filter.mFlightTimeList ?: ArrayList<FlightTime>().also { filter.mFlightTimeList = it }, FlightTime.PART1, checked)
            7 -> toggle(filter.mFlightTimeList ?: ArrayList<FlightTime>().also { filter.mFlightTimeList = it }, FlightTime.PART2, checked)
            8 -> toggle(filter.mFlightTimeList ?: ArrayList<FlightTime>().also { filter.mFlightTimeList = it }, FlightTime.PART3, checked)
            9 -> toggle(filter.mFlightTimeList ?: ArrayList<FlightTime>().also { filter.mFlightTimeList = it }, FlightTime.PART4, checked)
        }
    }

    private fun <T> toggle(list: ArrayList<T>, item: T, checked: Boolean) {
        list.remove(item)
        if (checked) list.add(item)
    }
}
