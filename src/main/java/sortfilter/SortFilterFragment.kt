package sortfilter

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import com.cyvirel.app.mvp.raja.model.OrderType
import com.cyvirel.app.mvp.raja.model.TrainFilter
import com.dorlerio.aspardproject.app.R
import fragment.PageFragment
import ir.welvotra.android.core.json.Json

/**
 * The train list's sort and filter page: the order of the trains and the fare range. Applying
 * hands the filter (as JSON) back to the list under [RESULT_KEY] and returns to it; clearing drops
 * the order and the range.
 */
class SortFilterFragment : PageFragment(R.layout.fragment_train_sort_filter) {

    private val orderButtons = mapOf(
        R.id.rbSortEarlierMove to OrderType.EarlierMove,
        R.id.rbSortLatestMove to OrderType.LatestMove,
        R.id.rbSortLowestPrice to OrderType.LowestPrice,
        R.id.rbSortHighestPrice to OrderType.HighestPrice,
        R.id.rbSortHighestCapacity to OrderType.HighestCapacity,
        R.id.rbSortLowestCapacity to OrderType.LowestCapacity
    )

    lateinit var filter: TrainFilter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val json = arguments?.getString(ARG_FILTER)
        filter = if (json.isNullOrEmpty()) TrainFilter() else Json.fromJson(json, TrainFilter::class.java)
        val orders = view.findViewById<RadioGroup>(R.id.rgSortOrder)
        val minPrice = view.findViewById<EditText>(R.id.etFilterMinPrice)
        val maxPrice = view.findViewById<EditText>(R.id.etFilterMaxPrice)
        orderButtons.entries.firstOrNull { it.value == filter.orderType }?.let { orders.check(it.key) }
        if (filter.isMinPriceFiltered) minPrice.setText(filter.minPrice.toString())
        if (filter.isMaxPriceFiltered) maxPrice.setText(filter.maxPrice.toString())

        view.findViewById<View>(R.id.btnSortFilterApply).setOnClickListener {
            filter.orderType = orderButtons[orders.checkedRadioButtonId]
            filter.minPrice = minPrice.text.toString().toLongOrNull() ?: filter.minPriceBound
            filter.maxPrice = maxPrice.text.toString().toLongOrNull() ?: filter.maxPriceBound
            handBack()
        }
        view.findViewById<View>(R.id.btnSortFilterClear).setOnClickListener { clearFilter() }
    }

    /** Drops the order and the range and hands the empty filter back. */
    fun clearFilter() {
        filter = TrainFilter()
        handBack()
    }

    private fun handBack() {
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(ARG_FILTER to Json.toJson(filter)))
        parentFragmentManager.popBackStack()
    }

    companion object {
        const val RESULT_KEY = "train_sort_filter"
        const val ARG_FILTER = "train_filter"

        @JvmStatic
        fun newInstance(filterJson: String): SortFilterFragment =
            SortFilterFragment().apply { arguments = bundleOf(ARG_FILTER to filterJson) }
    }
}
