/*
 * Holds the international flight search filters (price range and its limits, time ranges, sort
 * order, stop choices, system types and airlines) and builds short display labels for them from
 * string resources. Each label method returns an empty string when given a null Context, and
 * hasActiveFilters combines the same state to tell whether any filter is in use. setPriceLimits
 * resets the selection to the full limits, so it has to run before a chosen price range is
 * applied.
 */
package ir.welvotra.android.interflight.domain.model

import com.dorlerio.aspardproject.app.R.string as StringRes
import filters.StopsFilter
import filters.TimeRangeFilter
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.common.model.SystemType
import ir.welvotra.android.core.currency.CurrencyFormat
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.json.Json
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class InterFlightFilter() : Parcelable, GsonSerialization {
    var minPrice: Long = 0L

    var maxPrice: Long = 0L

    /**
     * Bounds of the price slider; they change only through setPriceLimits or when the object is
     * rebuilt from a parcel.
     */
    var minPriceLimit: Long = 0L
        private set

    var maxPriceLimit: Long = 0L
        private set

    var priceFilterEnabled: Boolean = false

    var timeFilters: ArrayList<TimeRangeFilter> = arrayListOf()

    var sortOrder: OrderType = OrderType.Default

    var stops: StopsFilter = StopsFilter()

    /**
     * The list reference cannot be replaced from outside, but callers can still add or remove
     * entries in the list it returns.
     */
    var systemTypes: ArrayList<SystemType> = arrayListOf()
        private set

    var airlines: ArrayList<Airline> = arrayListOf()
        private set

    /**
     * Joins the labels of CHARTER and SYSTEM entries with a bare comma in list order and skips
     * other values; for [SYSTEM, CHARTER] the result is the system label, a comma, then the
     * charter label, while an empty or unmatched list gives an empty string.
     */
    fun formatSystemTypes(context: Context?): String {
        context?.let { ctx ->
            var result: String? = null

            systemTypes.forEach {
                when (it) {
                    SystemType.CHARTER -> {
                        result = if (result == null)
                            ctx.getString(StringRes.ap_tourism_flight_type_charter)
                        else
                            "${result},${ctx.getString(StringRes.ap_tourism_flight_type_charter)}"
                    }
                    SystemType.SYSTEM -> {
                        result = if (result == null)
                            ctx.getString(StringRes.ap_tourism_flight_type_system)
                        else
                            "${result},${ctx.getString(StringRes.ap_tourism_flight_type_system)}"
                    }
                    else -> {}
                }
            }

            return result ?: ""
        } ?: run {
            return ""
        }
    }

    /**
     * Returns the single generic selected-time label as soon as any entry has a non-empty
     * departure or arrival range, with no check on how many entries the list holds.
     */
    fun getTimeRangeLabel(context: Context?): String {
        if (context != null) {
            timeFilters.forEach {
                if (!it.departureRanges.isNullOrEmpty() || !it.arrivalRanges.isNullOrEmpty()) {
                    return context.getString(StringRes.ap_tourism_filter_selected_time_range)
                }
            }
            return ""
        }

        return ""
    }

    fun formatAirlinesLabel(context: Context?): String {
        if (context == null) return ""
        var label = ""
        if (airlines.isEmpty()) return label
        if (airlines.none { item -> item.isSelected == true }) return label
        val items = airlines.filter { item -> item.isSelected == true }
        val totalSelectedCount = items.distinct().size
        // Selection counts only isSelected == true, so a null flag means not selected; one to
        // three distinct selected airlines are listed by name joined with " - " (two selected, A
        // and B, give "A - B"), and four or more fall back to the generic selected-airlines label.
        if (totalSelectedCount in 1..3) {
            val last = items.lastIndex
            items.forEachIndexed { index, it ->
                val name = if (index != last) "${it.name} - " else it.name
                label += name
            }
        } else {
            label = context.getString(StringRes.ap_tourism_filter_selected_airlines)
        }
        return label

    }


    fun toJson(): String {
        return Json.toJson(this)
    }

    /**
     * Any stop flag that is non-null counts as active, even when it is false, because only null is
     * treated as unset here.
     */
    fun hasActiveFilters(): Boolean {
        return airlines.count { item -> item.isSelected == true } != 0 ||
                hasTimeRangeSelection() ||
                systemTypes.isNotEmpty() ||
                priceFilterEnabled ||
                stops.noStop != null ||
                stops.oneStop != null ||
                stops.twoStops != null ||
                stops.moreThanTwoStops != null
    }

    /**
     * True only when the list has one or two entries and at least one of them has a departure or
     * arrival range; an empty list or three or more entries give false.
     */
    fun hasTimeRangeSelection(): Boolean =
        if (timeFilters.size == 1 || timeFilters.size == 2) (timeFilters.any {
            (it.departureRanges?.size ?: 0) > 0 ||
                    (it.arrivalRanges?.size ?: 0) > 0
        })
        else
            false

    fun isSortOrderChanged(): Boolean {
        return sortOrder != OrderType.Default
    }

    /**
     * With isRTL the maximum comes first: minPrice 100 and maxPrice 500 give format(500) + " - " +
     * format(100), otherwise format(100) + " - " + format(500).
     */
    fun formatPriceRange(context: Context?, isRTL: Boolean): String {
        if (context == null) {
            return ""
        }

        if (!priceFilterEnabled) {
            return ""
        }

        return CurrencyFormat.getInstance().run {
            if (isRTL) {
                format(maxPrice) + " - " + format(minPrice)
            } else {
                format(minPrice) + " - " + format(maxPrice)
            }
        }
    }

    /**
     * Resets the selected range to the full limits, so any earlier minPrice and maxPrice are
     * overwritten; for limits 100 and 500, both the bounds and the selection become 100 to 500.
     */
    fun setPriceLimits(minLimit: Long, maxLimit: Long) {
        // Initialize limits
        minPriceLimit = minLimit
        maxPriceLimit = maxLimit

        // Initially set selected range equal to limits
        minPrice = minLimit
        maxPrice = maxLimit
    }


    /**
     * Formats stop filters with dot separation, limited to 22 characters.
     * - noStop: ap_tourism_without_stop_label, oneStop: ap_tourism_filter_one_stop
     * - twoStops: ap_tourism_filter_two_stops, moreThanTwoStops: ap_tourism_filter_more_than_two_stops
     * When 3 or more are selected: show ap_tourism_filter_stop_count
     */
    fun formatStopsLabel(context: Context?): String {
        if (context == null) return ""

        var count = 0
        var result = ""

        if (stops.noStop == true) {
            result += context.getString(StringRes.ap_tourism_without_stop_label) + "."
            count++
        }
        if (stops.oneStop == true) {
            result += context.getString(StringRes.ap_tourism_filter_one_stop) + "."
            count++
        }
        if (stops.twoStops == true) {
            result += context.getString(StringRes.ap_tourism_filter_two_stops) + "."
            count++
        }
        if (stops.moreThanTwoStops == true) {
            result += context.getString(StringRes.ap_tourism_filter_more_than_two_stops) + "."
            count++
        }

        // With only noStop and oneStop set, the result is both labels, each followed by a dot, cut
        // to the first 22 characters, which can drop the trailing dot or the end of a label.
        return if (count >= 3) {
            context.getString(StringRes.ap_tourism_filter_stop_count)
        } else {
            result.take(22)
        }
    }

    /**
     * The state lives in body properties, which Parcelize alone does not write, so every field is
     * written and read here in one fixed order. Adding or moving a field means changing write and
     * create together.
     */
    companion object : Parceler<InterFlightFilter> {
        override fun create(parcel: Parcel): InterFlightFilter = InterFlightFilter().apply {
            minPrice = parcel.readLong()
            maxPrice = parcel.readLong()
            minPriceLimit = parcel.readLong()
            maxPriceLimit = parcel.readLong()
            // The flag is stored as an int, 1 for true and 0 for false, and any non-zero value
            // reads back as true.
            priceFilterEnabled = parcel.readInt() != 0
            // readList appends into the empty list the constructor just created, as mapTo does for
            // systemTypes below.
            parcel.readList(timeFilters, TimeRangeFilter::class.java.classLoader)
            // The order is stored by enum name, so a stored name with no matching OrderType
            // constant makes valueOf throw.
            sortOrder = OrderType.valueOf(parcel.readString()!!)
            stops = parcel.readParcelable<StopsFilter>(StopsFilter::class.java.classLoader) ?: StopsFilter()
            parcel.createStringArrayList()?.mapTo(systemTypes) { SystemType.valueOf(it) }
            parcel.readList(airlines, Airline::class.java.classLoader)
        }

        override fun InterFlightFilter.write(parcel: Parcel, flags: Int) {
            parcel.writeLong(minPrice)
            parcel.writeLong(maxPrice)
            parcel.writeLong(minPriceLimit)
            parcel.writeLong(maxPriceLimit)
            parcel.writeInt(if (priceFilterEnabled) 1 else 0)
            parcel.writeList(timeFilters)
            parcel.writeString(sortOrder.name)
            parcel.writeParcelable(stops, flags)
            parcel.writeStringList(systemTypes.map { it.name })
            parcel.writeList(airlines)
        }
    }
}
