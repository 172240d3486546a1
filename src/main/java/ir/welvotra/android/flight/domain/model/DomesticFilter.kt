/*
 * Holds the mutable selections of a domestic flight filter and turns each one into display text
 * using Android string resources. Every text getter returns an empty string when the context is
 * null. isDefault checks the same fields the getters read to report whether any criterion is
 * active. setPriceRange sets the price bounds and resets the selected range to them, so it should
 * run before the user's chosen prices are applied.
 */
package ir.welvotra.android.flight.domain.model

import com.dorlerio.aspardproject.app.R.string as ResourceIds
import android.content.Context
import android.os.Parcelable
import ir.welvotra.android.common.model.ClassType
import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.common.model.SystemType
import ir.welvotra.android.core.currency.CurrencyFormat
import kotlinx.parcelize.Parcelize

@Parcelize
class DomesticFilter : Parcelable {
    val flightTypes: ArrayList<SystemType> = arrayListOf()
    val classTypes: ArrayList<ClassType> = arrayListOf()
    var directOnly: Boolean = false
    var timeRanges: ArrayList<TimeRange> = arrayListOf()
    val airlines: ArrayList<Airline> = arrayListOf()
    var minPrice: Long = 0
        /**
         * Only setPriceRange writes the bounds; the selected values beside them stay publicly
         * writable.
         */
        private set
    var maxPrice: Long = 0
        private set
    var selectedMinPrice: Long = 0
    var selectedMaxPrice: Long = 0
    var orderType: OrderType? = null
    /**
     * Gates getPriceRangeText and counts toward isDefault, whatever the selected prices hold.
     */
    var priceFilterEnabled: Boolean = false

    /**
     * Returns an empty string when the context is null, the list is empty or nothing is selected.
     * One to three selected airlines are joined with " - ", so A and B give "A - B". Four or more
     * give a generic "selected airlines" resource string.
     */
    fun getAirlinesText(context: Context?): String {
        var text = ""
        if (context == null) {
            return text
        }
        if (airlines.isNotEmpty()) {
            // Only a flag equal to true counts as selected, here and in isDefault.
            if (airlines.none { it.isSelected == true }) {
                return text
            }else{
                val selectedAirlines = airlines.filter { it.isSelected == true }
                // The count is taken over distinct selected entries, while the join below walks
                // every selected entry.
                val counting = selectedAirlines.distinct().size
                return when (counting) {
                    in 1..3 -> {
                        val lastIndex = selectedAirlines.size - 1
                        selectedAirlines.forEachIndexed { index, item ->
                            text += if (index != lastIndex) "${item.name} - " else item.name
                        }
                        text
                    }else -> {
                        context.getString(ResourceIds.ap_tourism_filter_selected_airlines)
                    }
                }
            }
        }


        return text
    }

    /**
     * Folds the list into comma-joined labels with no space, so ECONOMIC then BUSINESS gives
     * "economy,business" in localized form. Other class types are skipped, and an empty list
     * returns "".
     */
    fun getClassTypesText(context: Context?): String {
        if (context == null) {
            return ""
        }
        var text: String? = null
        classTypes.forEach { type ->
            text = when (type) {

                ClassType.ECONOMIC -> text?.let {
                    "$it," + context.getString(ResourceIds.ap_tourism_flight_class_economy)
                }
                    ?: context.getString(ResourceIds.ap_tourism_flight_class_economy)

                ClassType.BUSINESS -> text?.let {
                    "$it," + context.getString(ResourceIds.ap_tourism_flight_class_business)
                }
                    ?: context.getString(ResourceIds.ap_tourism_flight_class_business)

                else -> text
            }
        }
        return text ?: ""
    }

    /**
     * True only when no criterion is active. orderType, the price bounds and the selected prices
     * are not checked unless priceFilterEnabled is set.
     */
    val isDefault: Boolean
        get() = flightTypes.size == 0
                && classTypes.size == 0
                && timeRanges.size == 0
                && airlines.none { it.isSelected == true }
                && !priceFilterEnabled
                && !directOnly

    /**
     * Formats the selected min and max with CurrencyFormat as "min - max". When isRTL is set it
     * writes "max - min" instead.
     */
    fun getPriceRangeText(context: Context?, isRTL: Boolean): String {
        if (context == null) {
            return ""
        }

        if (!priceFilterEnabled) {
            return ""
        }

        return if (isRTL) {
            "${CurrencyFormat.getInstance().format(selectedMaxPrice)} - ${CurrencyFormat.getInstance().format(selectedMinPrice)}"

        } else {
            "${CurrencyFormat.getInstance().format(selectedMinPrice)} - ${CurrencyFormat.getInstance().format(selectedMaxPrice)}"
        }
    }

    /**
     * Resets the selection to the full range, so any earlier user choice is lost.
     */
    fun setPriceRange(min: Long, max: Long) {
        minPrice = min
        maxPrice = max
        selectedMinPrice = min
        selectedMaxPrice = max
    }

    /**
     * Works like getClassTypesText: CHARTER then SYSTEM gives "charter,system" in localized form,
     * and other types are skipped.
     */
    fun getFlightTypeText(context: Context?): String {
        if (context == null) {
            return ""
        }
        var text: String? = null

        flightTypes.forEach { type ->
            text = when (type) {
                SystemType.CHARTER -> text?.let {
                    "$it," + context.getString(ResourceIds.ap_tourism_flight_type_charter)
                }
                    ?: context.getString(ResourceIds.ap_tourism_flight_type_charter)

                SystemType.SYSTEM -> text?.let {
                    "$it," + context.getString(ResourceIds.ap_tourism_flight_type_system)
                }
                    ?: context.getString(ResourceIds.ap_tourism_flight_type_system)

                else -> text
            }
        }
        return text ?: ""
    }

    fun getTimeRangeText(context: Context?): String {
        var text = ""
        if (context == null) {
            return text
        }
        // One to four ranges give a single generic label. Zero, or more than four, give an empty
        // string.
        return if (timeRanges.size in 1..4) {
            context.getString(ResourceIds.ap_tourism_filter_selected_time_range)
        } else {
            ""
        }
    }
}
