package busdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.dorlerio.aspardproject.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.welvotra.android.bus.domain.model.OrderType

/**
 * The bus results page's sort sheet: lowest price, earliest or latest departure, opened on the
 * current order. The picked order goes to the listener (set by the page when the sheet attaches)
 * and the sheet closes.
 */
class SortDialog : BottomSheetDialogFragment() {

    interface Listener {
        fun onSortSelected(sortType: OrderType)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_bus_sort, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val options = view.findViewById<RadioGroup>(R.id.sortOptions)
        when (arguments?.getString(ARG_ORDER)) {
            OrderType.LowestPrice.name -> options.check(R.id.sortLowestPrice)
            OrderType.EarlierTime.name -> options.check(R.id.sortEarlierTime)
            OrderType.LatestTime.name -> options.check(R.id.sortLatestTime)
        }
        options.setOnCheckedChangeListener { _, checkedId ->
            val order = when (checkedId) {
                R.id.sortLowestPrice -> OrderType.LowestPrice
                R.id.sortEarlierTime -> OrderType.EarlierTime
                R.id.sortLatestTime -> OrderType.LatestTime
                else -> OrderType.Default
            }
            listener?.onSortSelected(order)
            dismiss()
        }
    }

    companion object {
        private const val ARG_ORDER = "arg_order_type"

        fun newInstance(orderType: OrderType?) = SortDialog().apply {
            arguments = Bundle().apply { putString(ARG_ORDER, orderType?.name) }
        }
    }
}
