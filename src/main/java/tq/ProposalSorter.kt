package tq

import ir.welvotra.android.common.model.SystemType
import ir.welvotra.android.interflight.data.remote.entity.InterFlightProposalItem
import ir.welvotra.android.interflight.domain.model.InterFlightFilter

/**
 * The international results' filter: keeps, in their order, the flights that pass the filter's
 * picked airlines (by the first leg's first airline), stop counts (of the first leg), charter or
 * system kind and price range (total payable price). A part of the filter with nothing picked lets
 * every flight through.
 */
object ProposalSorter {

    fun applyFilter(items: List<InterFlightProposalItem>, filter: InterFlightFilter): ArrayList<InterFlightProposalItem> {
        val airlines = filter.airlines.filter { it.isSelected == true }.mapNotNull { it.code }.toSet()
        val stops = filter.stops
        val anyStop = listOf(stops.noStop, stops.oneStop, stops.twoStops, stops.moreThanTwoStops).any { it == true }
        return ArrayList(items.filter { item ->
            val group = item.tripGroups?.firstOrNull()
            val airline = group?.details?.firstOrNull()?.airlineCode
            val stopCount = group?.numberOfStops ?: 0
            val price = item.payableTotalPrice ?: 0L
            (airlines.isEmpty() || airline in airlines) &&
                (!anyStop || when (stopCount) {
                    0 -> stops.noStop == true
                    1 -> stops.oneStop == true
                    2 -> stops.twoStops == true
                    else -> stops.moreThanTwoStops == true
                }) &&
                (filter.systemTypes.isEmpty() ||
                    filter.systemTypes.contains(if (item.isCharter) SystemType.CHARTER else SystemType.SYSTEM)) &&
                (!filter.priceFilterEnabled || price in filter.minPrice..filter.maxPrice)
        })
    }
}
