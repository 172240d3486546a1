package filterdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.dorlerio.aspardproject.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.welvotra.android.bus.domain.model.BusFilterObject
import ir.welvotra.android.bus.domain.model.BusTerminalFilter
import ir.welvotra.android.core.currency.CurrencyFormat

/**
 * The bus results page's filter sheet: one check box per company of the results and, when the
 * results have a price range, the price filter over the whole range. Confirm hands the listener a
 * filter with the checked companies, the time ranges it was opened with and the price filter;
 * clear hands it a filter with nothing selected. The sheet then closes.
 */
class FilterDialogFactory : BottomSheetDialogFragment() {

    interface Listener {
        fun onFilterApplied(it: BusFilterObject?)
    }

    private var listener: Listener? = null
    private var companies: List<BusTerminalFilter> = emptyList()
    private var timeRanges: List<BusTerminalFilter> = emptyList()
    private var priceOn = false
    private var minPrice = 0L
    private var maxPrice = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_bus_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val companyBoxes = view.findViewById<LinearLayout>(R.id.filterCompanies)
        val boxes = companies.map { company ->
            CheckBox(view.context).apply {
                text = company.name
                isChecked = company.isSelected == true
                companyBoxes.addView(this)
            }
        }
        val price = view.findViewById<CheckBox>(R.id.filterPrice)
        price.visibility = if (maxPrice > minPrice) View.VISIBLE else View.GONE
        price.isChecked = priceOn
        val format = CurrencyFormat.getInstance()
        price.text = getString(R.string.ap_tourism_bus_price_filter, "${format.format(minPrice)} - ${format.format(maxPrice)}")
        view.findViewById<Button>(R.id.filterApply).setOnClickListener {
            apply(companies.mapIndexed { i, c -> c.copy(isSelected = boxes[i].isChecked) }, ArrayList(timeRanges), price.isChecked)
        }
        view.findViewById<Button>(R.id.filterClear).setOnClickListener {
            apply(companies.map { it.copy(isSelected = false) }, arrayListOf(), false)
        }
    }

    private fun apply(companies: List<BusTerminalFilter>, timeRanges: ArrayList<BusTerminalFilter>, priceOn: Boolean) {
        val filter = BusFilterObject().apply {
            companyFilters.addAll(companies)
            this.timeRanges = timeRanges
            setPriceRange(minPrice, maxPrice)
            priceFilterEnabled = priceOn
        }
        listener?.onFilterApplied(filter)
        dismiss()
    }

    companion object {
        /** hasTime keeps the given time ranges; the bus page's sheet reads none of the three other flags. */
        @Suppress("UNUSED_PARAMETER")
        fun newInstance(
            listener: Listener,
            companies: List<BusTerminalFilter>,
            timeRanges: List<BusTerminalFilter>,
            hasPrice: Boolean,
            hasTime: Boolean,
            isPersian: Boolean,
            multiSelect: Boolean,
            minPrice: Long,
            maxPrice: Long,
            showTerminals: Boolean
        ) = FilterDialogFactory().apply {
            this.listener = listener
            this.companies = companies.map { it.copy() }
            this.timeRanges = if (hasTime) timeRanges.map { it.copy() } else emptyList()
            this.priceOn = hasPrice
            this.minPrice = minPrice
            this.maxPrice = maxPrice
        }
    }
}
