package calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.dorlerio.aspardproject.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.welvotra.android.common.model.OrderType

/**
 * The flight results page's sort sheet: lowest price, earliest or latest departure, shortest
 * flight, opened on the current order. The picked order goes to the listener (set by the page
 * when the sheet attaches) and the sheet closes.
 */
class CalendarDialog : BottomSheetDialogFragment() {

    interface FilterSheetListener {
        fun onSortSelected(orderType: OrderType)
    }

    private var listener: FilterSheetListener? = null

    fun setListener(listener: FilterSheetListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_domestic_sort, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val options = view.findViewById<RadioGroup>(R.id.flightSortOptions)
        when (arguments?.getString(ARG_ORDER)) {
            OrderType.LowestPrice.name -> options.check(R.id.flightSortLowestPrice)
            OrderType.EarlierFlight.name -> options.check(R.id.flightSortEarlier)
            OrderType.LatestFlight.name -> options.check(R.id.flightSortLatest)
            OrderType.TimeDuration.name -> options.check(R.id.flightSortDuration)
        }
        options.setOnCheckedChangeListener { _, checkedId ->
            val order = when (checkedId) {
                R.id.flightSortLowestPrice -> OrderType.LowestPrice
                R.id.flightSortEarlier -> OrderType.EarlierFlight
                R.id.flightSortLatest -> OrderType.LatestFlight
                R.id.flightSortDuration -> OrderType.TimeDuration
                else -> OrderType.Default
            }
            listener?.onSortSelected(order)
            dismiss()
        }
    }

    companion object Factory {
        private const val ARG_ORDER = "arg_order_type"

        fun create(orderType: OrderType?) = CalendarDialog().apply {
            arguments = Bundle().apply { putString(ARG_ORDER, orderType?.name) }
        }
    }
}
