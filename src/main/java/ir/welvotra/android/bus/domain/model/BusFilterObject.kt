/*
 * Keeps the bus results page's filter and sort state: price bounds and the chosen price window,
 * time ranges, selected terminals and companies, the order type and labels. The summarize methods
 * turn selected entries into short display strings, falling back to a resource string when more
 * than two are chosen. setPriceRange fixes the bounds and resets the window to them, after which
 * callers move selectedMin and selectedMax. The companion Parceler parcels the object by hand, so
 * write and create must keep the same field order.
 */
package ir.welvotra.android.bus.domain.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import ir.welvotra.android.core.currency.CurrencyFormat
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import com.dorlerio.aspardproject.app.R.string as StringResources

@Parcelize
class BusFilterObject : Parcelable {

    /**
     * selectedMin and selectedMax are the user's chosen price window, which formatPriceRange shows
     * only while priceFilterEnabled is true.
     */
    var selectedMin: Long = 0
    var selectedMax: Long = 0
    /**
     * rangeMin and rangeMax are the full price bounds, and outside this class they change only
     * through setPriceRange.
     */
    var rangeMin: Long = 0
        private set
    var rangeMax: Long = 0
        private set
    var priceFilterEnabled: Boolean = false
    /**
     * An entry in the terminal and company lists counts as chosen when its isSelected is true,
     * while timeRanges counts only by its size in timeRangeLabel and isDefaultFilter.
     */
    var timeRanges = arrayListOf<BusTerminalFilter>()
    val departureTerminals = arrayListOf<BusTerminalFilter>()
    val arrivalTerminals = arrayListOf<BusTerminalFilter>()
    val companyFilters = arrayListOf<BusTerminalFilter>()

    var orderType: OrderType = OrderType.Default
    var sortLabel: String = ""
    var filterLabel: String = ""

    /** The searched route's city names, in the app's language (set by the results page). */
    var origin: String = ""
    var destination: String = ""

    fun summarizeDepartureTerminals(context: Context?): String {
        if (context == null) return ""
        // An empty list and a list with nothing selected both give an empty string, so the
        // indexing below always has at least one entry.
        return if (departureTerminals.size == 0) {
            ""
        } else if (departureTerminals.none { it.isSelected == true }) {
            ""
        } else {
            val selectedItems = arrayListOf<BusTerminalFilter>()
            departureTerminals.forEach {
                if (it.isSelected == true) {
                    selectedItems.add(it)
                }
            }
            // distinct() drops entries that are equal under BusTerminalFilter's equals, so
            // duplicates do not push the count past two.
            val selectedDistinct = selectedItems.distinct()
            if (selectedDistinct.size < 2) {

                selectedDistinct[0].name ?: ""
            } else if (selectedDistinct.size == 2) {
                // With two picks only the second name is cut: a 20-character name becomes its
                // first 15 characters plus "...", joined to the first name by a space.
                if ((selectedDistinct[1].name?.length ?: 0) > 15) {
                    "${selectedDistinct[0].name} ${selectedDistinct[1].name?.substring(0, 15)}..."
                } else "${selectedDistinct[0].name} ${selectedDistinct[1].name}"
            } else {
                context.getString(StringResources.ap_tourism_bus_terminal_filter)
            }
        }
    }

    fun summarizeArrivalTerminals(context: Context?): String {
        if (context == null) return ""
        return if (arrivalTerminals.size == 0) {
            ""
        } else if (arrivalTerminals.none { it.isSelected == true }) {
            ""
        } else {
            val selectedItems = arrayListOf<BusTerminalFilter>()
            arrivalTerminals.forEach {
                if (it.isSelected == true) {
                    selectedItems.add(it)
                }
            }
            val selectedDistinct = selectedItems.distinct()
            // Unlike departures, the first name is also cut to 12 characters with "...", and two
            // names are joined with " , ".
            var text = if ((selectedDistinct[0].name ?: "").length > 12) {
                "${selectedDistinct[0].name?.take(12) ?: ""}..."
            } else {
                selectedDistinct[0].name ?: ""
            }
            if (selectedDistinct.size < 2) {
                text
            } else if (selectedDistinct.size == 2) {
                if ((selectedDistinct[1].name?.length ?: 0) > 12) {
                    text = "$text , ${selectedDistinct[1].name?.substring(0, 12)}..."
                } else text = "$text , ${selectedDistinct[1].name}"
                text
            } else {
                context.getString(StringResources.ap_tourism_bus_terminal_filter)
            }
        }
    }

    fun summarizeCompanies(context: Context?): String {
        if (context == null) return ""
        return if (companyFilters.size == 0) {
            ""
        } else if (companyFilters.none { it.isSelected == true }) {
            ""
        } else {
            val selectedCompanies = arrayListOf<BusTerminalFilter>()
            companyFilters.forEach {
                if (it.isSelected == true) {
                    selectedCompanies.add(it)
                }
            }
            val selectedDistinct = selectedCompanies.distinct()
            // Company names are cut to 9 characters with no ellipsis, so a 12-character name keeps
            // only its first 9.
            var companiesText = if ((selectedDistinct[0].name ?: "").length > 9) {
                selectedDistinct[0].name?.take(9) ?: ""
            } else {
                selectedDistinct[0].name ?: ""
            }
            if (selectedDistinct.size < 2) {
                companiesText
            } else if (selectedDistinct.size == 2) {
                if ((selectedDistinct[1].name?.length ?: 0) > 9) {
                    companiesText =
                        "$companiesText , ${selectedDistinct[1].name?.take(9)}"
                } else companiesText = "$companiesText , ${selectedDistinct[1].name}"
                companiesText
            } else {
                // Three or more distinct companies show the generic company label.
                context.getString(StringResources.ap_tourism_bus_company_filter)
            }
        }
    }

    fun timeRangeLabel(context: Context?): String {
        if (context == null) return ""
        // Only one to four ranges show the label; zero or more than four give an empty string.
        return if (timeRanges.size in 1..4) {
            context.getString(
                StringResources.ap_tourism_filter_selected_time_range
            )
        } else {
            ""
        }
    }

    fun isDefaultFilter(): Boolean {
        // The order type and labels are not checked, so a changed sort alone still counts as the
        // default filter.
        return (timeRanges.size == 0
                && !departureTerminals.any { it.isSelected == true }
                && !arrivalTerminals.any { it.isSelected == true }
                && !companyFilters.any { it.isSelected == true }
                && !priceFilterEnabled)
    }

    fun formatPriceRange(context: Context?, isRTL: Boolean): String {
        if (context == null) return ""
        // A set range prints nothing while the price filter is off.
        if (!priceFilterEnabled) return ""
        // Right-to-left layouts list the upper bound first
        return CurrencyFormat.getInstance().let {
            if (isRTL)
                "${it.format(selectedMax)} - ${it.format(selectedMin)}"
            else
                "${it.format(selectedMin)} - ${it.format(selectedMax)}"
        }
    }

    /**
     * For example, setPriceRange(100, 500) gives bounds of 100..500 and a chosen window of
     * 100..500, discarding any earlier selection.
     */
    fun setPriceRange(min: Long, max: Long) {
        this.rangeMax = max
        this.rangeMin = min
        this.selectedMin = min
        this.selectedMax = max
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The state lives in body properties, which Parcelize alone does not write, so every field is
     * written and read here in one fixed order. Adding or moving a field means changing write and
     * create together.
     */
    companion object : Parceler<BusFilterObject> {
        override fun create(parcel: Parcel): BusFilterObject = BusFilterObject().apply {
            selectedMin = parcel.readLong()
            selectedMax = parcel.readLong()
            rangeMin = parcel.readLong()
            rangeMax = parcel.readLong()
            priceFilterEnabled = parcel.readInt() != 0
            // readList adds into the existing lists, because the terminal and company lists are
            // vals and cannot be replaced; a fresh object starts with them empty.
            parcel.readList(timeRanges, BusTerminalFilter::class.java.classLoader)
            parcel.readList(departureTerminals, BusTerminalFilter::class.java.classLoader)
            parcel.readList(arrivalTerminals, BusTerminalFilter::class.java.classLoader)
            parcel.readList(companyFilters, BusTerminalFilter::class.java.classLoader)
            // The order type is stored by its enum name, so renaming a constant makes valueOf
            // throw when a parcel written before the rename is restored.
            orderType = OrderType.valueOf(parcel.readString()!!)
            // The non-null assertions hold because write only stores the non-null String
            // properties.
            sortLabel = parcel.readString()!!
            filterLabel = parcel.readString()!!
            origin = parcel.readString()!!
            destination = parcel.readString()!!
        }

        /**
         * The write order must match create exactly: four longs, the flag as 1 or 0, four lists,
         * then five strings.
         */
        override fun BusFilterObject.write(parcel: Parcel, flags: Int) {
            parcel.writeLong(selectedMin)
            parcel.writeLong(selectedMax)
            parcel.writeLong(rangeMin)
            parcel.writeLong(rangeMax)
            parcel.writeInt(if (priceFilterEnabled) 1 else 0)
            parcel.writeList(timeRanges)
            parcel.writeList(departureTerminals)
            parcel.writeList(arrivalTerminals)
            parcel.writeList(companyFilters)
            parcel.writeString(orderType.name)
            parcel.writeString(sortLabel)
            parcel.writeString(filterLabel)
            parcel.writeString(origin)
            parcel.writeString(destination)
        }
    }
}
