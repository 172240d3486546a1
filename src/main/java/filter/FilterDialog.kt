package filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.BundleCompat
import com.dorlerio.aspardproject.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.welvotra.android.common.model.ClassType
import ir.welvotra.android.common.model.SystemType
import ir.welvotra.android.flight.domain.model.DomesticFilter

/**
 * The flight results page's filter sheet, opened on the current filter: system or charter
 * flights, economy or business class. Confirm hands the listener (set by the page when the sheet
 * attaches) the filter with these choices, the rest of it as it was; the sheet then closes.
 */
class FilterDialog : BottomSheetDialogFragment() {

    interface Listener {
        fun onFilterApplied(slideFilter: DomesticFilter?)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_domestic_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filter = arguments?.let { BundleCompat.getParcelable(it, ARG_FILTER, DomesticFilter::class.java) } ?: DomesticFilter()
        val typeBoxes = mapOf(R.id.filterSystem to SystemType.SYSTEM, R.id.filterCharter to SystemType.CHARTER)
        val classBoxes = mapOf(R.id.filterEconomy to ClassType.ECONOMIC, R.id.filterBusiness to ClassType.BUSINESS)
        typeBoxes.forEach { (id, type) -> view.findViewById<CheckBox>(id).isChecked = type in filter.flightTypes }
        classBoxes.forEach { (id, type) -> view.findViewById<CheckBox>(id).isChecked = type in filter.classTypes }
        view.findViewById<View>(R.id.flightFilterApply).setOnClickListener {
            filter.flightTypes.clear()
            typeBoxes.forEach { (id, type) -> if (view.findViewById<CheckBox>(id).isChecked) filter.flightTypes.add(type) }
            filter.classTypes.clear()
            classBoxes.forEach { (id, type) -> if (view.findViewById<CheckBox>(id).isChecked) filter.classTypes.add(type) }
            listener?.onFilterApplied(filter)
            dismiss()
        }
    }

    companion object Factory {
        private const val ARG_FILTER = "arg_filter"

        fun create(slideFilter: DomesticFilter?) = FilterDialog().apply {
            arguments = Bundle().apply { putParcelable(ARG_FILTER, slideFilter) }
        }
    }
}
