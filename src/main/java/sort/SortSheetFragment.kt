package sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.bundleOf
import com.dorlerio.aspardproject.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import filters.StopsFilter
import ir.welvotra.android.common.model.SystemType
import ir.welvotra.android.interflight.domain.model.InterFlightFilter
import ir.welvotra.android.interflight.domain.model.TripData

/**
 * The international results page's filter sheet, opened on the page's filter (departDate; the
 * return leg's filter, returnDate, when the page has one): stop counts and charter or system
 * flights. Apply hands a copy of the filter with the picked choices to the listener; clear hands
 * it with none picked. The sheet then closes.
 */
class SortSheetFragment : BottomSheetDialogFragment() {

    interface SortSheetListener {
        fun applyFilter(it: InterFlightFilter?)
    }

    private var listener: SortSheetListener? = null

    fun setSortListener(listener: SortSheetListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_international_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val filter = requireArguments().getParcelable<InterFlightFilter>(ARG_FILTER) ?: InterFlightFilter()
        val noStop = view.findViewById<CheckBox>(R.id.filterNoStop)
        val oneStop = view.findViewById<CheckBox>(R.id.filterOneStop)
        val moreStops = view.findViewById<CheckBox>(R.id.filterMoreStops)
        val charter = view.findViewById<CheckBox>(R.id.filterCharter)
        val system = view.findViewById<CheckBox>(R.id.filterSystem)
        noStop.isChecked = filter.stops.noStop == true
        oneStop.isChecked = filter.stops.oneStop == true
        moreStops.isChecked = filter.stops.twoStops == true || filter.stops.moreThanTwoStops == true
        charter.isChecked = filter.systemTypes.contains(SystemType.CHARTER)
        system.isChecked = filter.systemTypes.contains(SystemType.SYSTEM)

        view.findViewById<View>(R.id.btnFilterApply).setOnClickListener {
            filter.stops = StopsFilter(
                noStop.isChecked.takeIf { it },
                oneStop.isChecked.takeIf { it },
                moreStops.isChecked.takeIf { it },
                moreStops.isChecked.takeIf { it }
            )
            filter.systemTypes.clear()
            if (charter.isChecked) filter.systemTypes.add(SystemType.CHARTER)
            if (system.isChecked) filter.systemTypes.add(SystemType.SYSTEM)
            listener?.applyFilter(filter)
            dismiss()
        }
        view.findViewById<View>(R.id.btnFilterClear).setOnClickListener {
            filter.stops = StopsFilter()
            filter.systemTypes.clear()
            filter.airlines.forEach { it.isSelected = false }
            filter.priceFilterEnabled = false
            filter.timeFilters.clear()
            listener?.applyFilter(filter)
            dismiss()
        }
    }

    companion object {
        private const val ARG_FILTER = "arg_filter"
        private const val ARG_RETURN_FILTER = "arg_return_filter"
        private const val ARG_TRIP_DATA = "arg_trip_data"
        private const val ARG_THEME = "arg_theme"

        @JvmStatic
        fun newInstance(departDate: InterFlightFilter, returnDate: InterFlightFilter?, tripData: TripData?, theme: Int) =
            SortSheetFragment().apply {
                arguments = bundleOf(
                    ARG_FILTER to departDate,
                    ARG_RETURN_FILTER to returnDate,
                    ARG_TRIP_DATA to tripData,
                    ARG_THEME to theme
                )
            }
    }
}
