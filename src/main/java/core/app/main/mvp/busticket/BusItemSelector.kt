package core.app.main.mvp.busticket

import com.cyvirel.app.models.busticket.BusInfoItem

/** Orders buses by departure (date and time), the ones without a departure last. */
class BusItemSelector : Comparator<BusInfoItem> {
    override fun compare(a: BusInfoItem, b: BusInfoItem): Int {
        val first = a.departureDateTime
        val second = b.departureDateTime
        return when {
            first == second -> 0
            first == null -> 1
            second == null -> -1
            else -> first.compareTo(second)
        }
    }
}
