package com.cyvirel.app.mvp.raja

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.request.ApiError
import api.request.ApiResponse
import api.request.GetTrainList
import api.request.LockTrain
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.base.isPersian
import app.json.JsonSource
import com.cyvirel.app.App
import com.cyvirel.app.mvp.raja.model.OrderType
import com.cyvirel.app.mvp.raja.model.TrainFilter
import com.dorlerio.aspardproject.app.R
import dj.DateFormatter
import fragment.PageFragment
import ir.welvotra.android.api.AppApiService
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.presentation.PassengerActivity
import org.json.JSONObject
import sortfilter.SortFilterFragment
import java.util.Date

/**
 * What the depart and return train lists share: the day bar (the day before, the day picked,
 * the day after), the trains of the leg in the order and price range the sort page set, and the
 * train search (op 380) for the trip as it stands.
 */
abstract class TrainListPageFragment : PageFragment(R.layout.fragment_train_list) {

    var tripInfo: RajaSearchWagonRequestExtraData? = null
    var searchResponse: RajaSearchWagonResponse? = null
    var filter = TrainFilter()
    val adapter = TrainRowAdapter { onTrainSelected(it) }

    lateinit var dateText: TextView
    lateinit var emptyText: TextView
    lateinit var trainList: RecyclerView

    /** The trains of this page's leg in the last answer. */
    abstract fun legTrains(response: RajaSearchWagonResponse): List<RajaTrainModel>?

    /** The day this page's leg leaves on. */
    abstract fun legDate(): Date?

    /** Moves this page's leg one day; false when the trip does not allow it. */
    abstract fun moveLegDate(dayType: TrainListActivity.RequestDayType): Boolean

    abstract fun onDateClicked()

    abstract fun onTrainSelected(train: RajaTrainModel)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dateText = view.findViewById(R.id.tvTrainListDate)
        emptyText = view.findViewById(R.id.tvTrainListEmpty)
        trainList = view.findViewById(R.id.rvTrainList)
        trainList.layoutManager = LinearLayoutManager(requireContext())
        trainList.adapter = adapter
        adapter.seatCount = tripInfo?.seatCount ?: 1
        view.findViewById<View>(R.id.btnTrainListPrevDay).setOnClickListener {
            if (moveLegDate(TrainListActivity.RequestDayType.PRE_DAY)) search()
        }
        view.findViewById<View>(R.id.btnTrainListNextDay).setOnClickListener {
            if (moveLegDate(TrainListActivity.RequestDayType.NEXT_DAY)) search()
        }
        dateText.setOnClickListener { onDateClicked() }
        view.findViewById<View>(R.id.btnTrainListSort).setOnClickListener { openSortFilter() }
        parentFragmentManager.setFragmentResultListener(SortFilterFragment.RESULT_KEY, viewLifecycleOwner) { _, result ->
            val json = result.getString(SortFilterFragment.ARG_FILTER)
            filter = if (json.isNullOrEmpty()) TrainFilter() else Json.fromJson(json, TrainFilter::class.java)
            showTrains()
        }
    }

    /** The trains of the leg, within the filter's price range, in the filter's order. */
    fun showTrains() {
        dateText.text = legDate()?.let { DateFormatter.format(it, App.lang().isPersian()) } ?: ""
        val trains = searchResponse?.let { legTrains(it) } ?: emptyList()
        val shown = trains.filter {
            val fare = fareOf(it)
            (!filter.isMinPriceFiltered || fare >= filter.minPrice) && (!filter.isMaxPriceFiltered || fare <= filter.maxPrice)
        }
        adapter.items = when (filter.orderType) {
            OrderType.HighestPrice -> shown.sortedByDescending { fareOf(it) }
            OrderType.LowestPrice -> shown.sortedBy { fareOf(it) }
            OrderType.LatestMove -> shown.sortedByDescending { it.departureTimestamp }
            OrderType.EarlierMove -> shown.sortedBy { it.departureTimestamp }
            OrderType.LowestCapacity -> shown.sortedBy { it.availableSeats }
            OrderType.HighestCapacity -> shown.sortedByDescending { it.availableSeats }
            null -> shown
        }
        adapter.notifyDataSetChanged()
        emptyText.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Searches the trains for the trip as it stands (both legs come back) and shows this leg's. */
    fun search() {
        val trip = tripInfo ?: return
        (activity as? base.AppBaseActivity)?.showLoading()
        val builder = ApiRequestConfigBuilder()
        builder.opcode = GetTrainList
        builder.requestBody = object : JsonSource {
            override fun toJson(): JSONObject = JSONObject(Json.toJson(trip))
        }
        App.getComponent().getServiceFactory().create(AppApiService::class.java).call(builder.build())
            .enqueue(object : BaseRequestInterceptor() {
                override fun onErrorEvent(response: ApiResponse) {
                    if (!isAdded) return
                    (activity as? base.AppBaseActivity)?.hideLoading()
                    val json = response.errorJson ?: JSONObject()
                    searchResponse = Json.fromJson(json.toString(), RajaSearchWagonResponse::class.java)
                    onSearchAnswered(searchResponse!!)
                    showTrains()
                }

                override fun onViewEvent(error: ApiError?) {
                    if (!isAdded) return
                    (activity as? base.AppBaseActivity)?.hideLoading()
                    searchResponse = null
                    showTrains()
                    emptyText.text = error?.message ?: getString(R.string.ap_general_error)
                }
            })
    }

    open fun onSearchAnswered(response: RajaSearchWagonResponse) {
    }

    /** The lock answer of the last hold taken (op 381), null until one is taken. */
    var lockResponse: RajaLockResponse? = null

    /**
     * Holds the picked trains (the way back's may be null) with the lock request (op 381), and on
     * the hold goes on to the passengers page for a train trip: the day out, one adult a seat, the
     * hold as the trip's data and the trip's description; a refused hold is shown in its place.
     */
    fun lock(departTrain: RajaTrainModel, returnTrain: RajaTrainModel?) {
        val trip = tripInfo ?: return
        val response = searchResponse ?: return
        val request = RajaLockRequest.create(departTrain.serviceDate, returnTrain?.serviceDate,
            response.departureSearchKey, if (returnTrain == null) null else response.returnSearchKey)
        (activity as? base.AppBaseActivity)?.showLoading()
        val builder = ApiRequestConfigBuilder()
        builder.opcode = LockTrain
        builder.requestBody = object : JsonSource {
            override fun toJson(): JSONObject = JSONObject(Json.toJson(request))
        }
        App.getComponent().getServiceFactory().create(AppApiService::class.java).call(builder.build())
            .enqueue(object : BaseRequestInterceptor() {
                override fun onErrorEvent(response: ApiResponse) {
                    if (!isAdded) return
                    (activity as? base.AppBaseActivity)?.hideLoading()
                    val json = (response.errorJson ?: JSONObject()).toString()
                    lockResponse = Json.fromJson(json, RajaLockResponse::class.java)
                    val description = runCatching { trip.buildDescription(requireContext()) }.getOrDefault("")
                    startActivity(Intent(requireContext(), PassengerActivity::class.java).putExtra("arg_passenger_data",
                        PassengerDataPack(moveDate = trip.moveDate, businessType = BusinessType.Train,
                            adultCount = trip.seatCount, tripJsonData = json, description = description)))
                }

                override fun onViewEvent(error: ApiError?) {
                    if (!isAdded) return
                    (activity as? base.AppBaseActivity)?.hideLoading()
                    emptyText.visibility = View.VISIBLE
                    emptyText.text = error?.message ?: getString(R.string.ap_general_error)
                }
            })
    }

    private fun openSortFilter() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
            .replace(R.id.FlContainer, SortFilterFragment.newInstance(Json.toJson(filter)))
            .addToBackStack("sortFilter")
            .commit()
    }

    companion object {
        /** A train's fare ("fpc", in rials); 0 when it carries none. */
        @JvmStatic
        fun fareOf(train: RajaTrainModel): Long = train.fareClass?.toLongOrNull() ?: 0L
    }
}
