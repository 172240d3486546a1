package com.cyvirel.app.mvp.raja

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import java.util.Date

/**
 * The trains of the way back, from the same search as the way out (the picked train of the way out
 * stays with the page); changing the return day searches the trip again.
 */
class ReturnTrainListFragment : TrainListPageFragment() {

    interface Listener {
        fun onReturnDateSelected(isSingleMode: Boolean, departDate: Date?)
    }

    var listener: Listener? = null
    var departTrain: RajaTrainModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        arguments?.let {
            tripInfo = it.getParcelable(ARG_TRIP_INFO)
            searchResponse = it.getParcelable(ARG_RESPONSE)
            departTrain = it.getParcelable(ARG_DEPART_TRAIN)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTrains()
    }

    override fun legTrains(response: RajaSearchWagonResponse): List<RajaTrainModel>? = response.returnTrains

    override fun legDate(): Date? = tripInfo?.returnDate

    override fun moveLegDate(dayType: TrainListActivity.RequestDayType): Boolean {
        val trip = tripInfo ?: return false
        return when (dayType) {
            TrainListActivity.RequestDayType.PRE_DAY -> trip.decrementReturnDate()
            TrainListActivity.RequestDayType.NEXT_DAY -> trip.incrementReturnDate()
            TrainListActivity.RequestDayType.SAME_DAY -> true
        }
    }

    override fun onDateClicked() {
        listener?.onReturnDateSelected(true, tripInfo?.moveDate)
    }

    /** The calendar's pick: the way back leaves on that day, and the trip is searched again. */
    fun onCalendarDateSelected(date: Date) {
        val trip = tripInfo ?: return
        trip.setReturnDate(date)
        search()
    }

    /** The way back picked: both trains are held together (op 381). */
    override fun onTrainSelected(train: RajaTrainModel) {
        lock(departTrain ?: return, train)
    }

    companion object {
        const val ARG_TRIP_INFO = "train_trip_info"
        const val ARG_RESPONSE = "train_search_response"
        const val ARG_DEPART_TRAIN = "train_depart"

        @JvmStatic
        fun newInstance(
            tripInfo: RajaSearchWagonRequestExtraData,
            response: RajaSearchWagonResponse,
            departTrain: RajaTrainModel
        ): ReturnTrainListFragment = ReturnTrainListFragment().apply {
            arguments = bundleOf(ARG_TRIP_INFO to tripInfo, ARG_RESPONSE to response, ARG_DEPART_TRAIN to departTrain)
        }
    }
}
