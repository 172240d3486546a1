package com.cyvirel.app.mvp.raja

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.dorlerio.aspardproject.app.R
import java.util.Date

/**
 * The trains of the way out: searched for the trip the search page handed over, day by day; a
 * picked train of a round trip opens the return trains, of a one-way trip is held (op 381).
 */
class DepartTrainListFragment : TrainListPageFragment() {

    interface Listener {
        fun onDepartDateSelected(isSingleMode: Boolean, returnDate: Date?)
    }

    var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        tripInfo = arguments?.getParcelable(ARG_TRIP_INFO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (searchResponse == null) search() else showTrains()
    }

    override fun legTrains(response: RajaSearchWagonResponse): List<RajaTrainModel>? = response.departureTrains

    override fun legDate(): Date? = tripInfo?.moveDate

    override fun moveLegDate(dayType: TrainListActivity.RequestDayType): Boolean {
        val trip = tripInfo ?: return false
        return when (dayType) {
            TrainListActivity.RequestDayType.PRE_DAY -> trip.decrementMoveDate()
            TrainListActivity.RequestDayType.NEXT_DAY -> trip.incrementMoveDate()
            TrainListActivity.RequestDayType.SAME_DAY -> true
        }
    }

    override fun onDateClicked() {
        val trip = tripInfo ?: return
        listener?.onDepartDateSelected(trip.returnDate == null, trip.moveDate)
    }

    /** The calendar's pick: the way out leaves on that day, and its trains are searched. */
    fun onDateSelected(date: Date) {
        val trip = tripInfo ?: return
        trip.setMoveDate(date)
        search()
    }

    override fun onTrainSelected(train: RajaTrainModel) {
        val trip = tripInfo ?: return
        val response = searchResponse ?: return
        if (trip.returnDate != null) {
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
                .replace(R.id.FlContainer, ReturnTrainListFragment.newInstance(trip, response, train))
                .addToBackStack("returnTrains")
                .commit()
        } else {
            lock(train, null)
        }
    }

    companion object {
        const val ARG_TRIP_INFO = "train_trip_info"

        @JvmStatic
        fun newInstance(tripInfo: RajaSearchWagonRequestExtraData?): DepartTrainListFragment =
            DepartTrainListFragment().apply { arguments = bundleOf(ARG_TRIP_INFO to tripInfo) }
    }
}
