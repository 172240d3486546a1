/*
 * Keeps the international flight search form in a single TripData held in LiveData, and exposes
 * separate LiveData for loading, dialogs, cabin classes and recent searches. Creating the
 * ViewModel starts two concurrent background loads: sync data, which picks the cabin class, and
 * occasions, which are kept for the calendar. Most setters change fields of the one TripData
 * object in place and then post that same object again, so observers are notified.
 * buildSearchParams records the pack the calendar was opened for, and updateSelectedDates later
 * writes multi-trip dates into that pack, so the two must be called in that order. Recent searches
 * are loaded, applied back into the form, saved and cleared through the use cases.
 */
package ir.welvotra.android.interflight.presentation.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlerio.aspardproject.app.R
import calendarmodel.CalendarDay
import dialog.DialogData
import flightmodel.OccasionResponse
import flightmodel.SearchParams
import ir.welvotra.android.common.model.PassengerPack
import ir.welvotra.android.interflight.data.remote.entity.AirportServerModel
import ir.welvotra.android.interflight.data.remote.entity.InternationalRecentOrder
import ir.welvotra.android.interflight.domain.model.DataPack
import ir.welvotra.android.interflight.domain.model.InterFlightClass
import ir.welvotra.android.interflight.domain.model.TicketType
import ir.welvotra.android.interflight.domain.model.TripData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Resource
import usecase.DeleteRecentUseCase
import usecase.GetOccasionsUseCase
import usecase.GetRecentUseCase
import usecase.GetSyncUseCase
import usecase.UpdateRecentUseCase
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

class InternationalFlightHomeViewModel(
    private val getOccasionsUseCase: GetOccasionsUseCase,
    private val updateRecentUseCase: UpdateRecentUseCase,
    private val getRecentUseCase: GetRecentUseCase,
    private val deleteRecentUseCase: DeleteRecentUseCase,
    private val getSyncUseCase: GetSyncUseCase
) : ViewModel() {

    /**
     * The initial TripData instance is kept for the whole lifetime and never replaced; reposting
     * the same reference is what tells observers that something changed.
     */
    private val mutableTripData = MutableLiveData(TripData())
    private val tripData: LiveData<TripData> = mutableTripData

    /**
     * Null means no dialog is pending; clearDialog resets it to null after a dialog is handled.
     */
    private val mutableDialogState = MutableLiveData<DialogData?>(null)
    private val dialogState: LiveData<DialogData?> = mutableDialogState

    /**
     * Stays null until the first sync starts, so observers can tell "not started" apart from true
     * or false.
     */
    private val mutableLoading = MutableLiveData<Boolean?>(null)
    private val loading: LiveData<Boolean?> = mutableLoading

    private val mutableRecentOrders = MutableLiveData<ArrayList<InternationalRecentOrder>?>()
    private val recentOrders: LiveData<ArrayList<InternationalRecentOrder>?> = mutableRecentOrders

    private val mutableFlightClasses = MutableLiveData<ArrayList<InterFlightClass>?>(null)
    private val flightClasses: LiveData<ArrayList<InterFlightClass>?> = mutableFlightClasses

    /**
     * Filled by the occasions coroutine; if that call has not finished or failed,
     * buildSearchParams falls back to an empty list.
     */
    private var occasionData: OccasionResponse? = null

    /**
     * Written by buildSearchParams and read only by the multi-trip branch of updateSelectedDates.
     */
    private var selectedPackIndex = 0

    init {
        getSycData()
    }

    /**
     * The two launches run independently on IO, and the loading flag tracks only the sync call,
     * not the occasions call.
     */
    fun getSycData() {
        viewModelScope.launch(Dispatchers.IO) {
            mutableLoading.postValue(true)

            when (val response = getSyncUseCase.invoke()) {
                is Resource.Success -> {
                    mutableLoading.postValue(false)

                    val data = response.data

                    // If the selected class id is missing from the list, the first class is
                    // selected instead; with no classes at all the coroutine ends here.
                    val currentClass = data.syncData?.flightClasses?.find {
                        it.id == data.syncData?.selectedClassId
                    } ?: data.syncData?.flightClasses?.firstOrNull() ?: return@launch

                    // setFlightClass posts rather than sets, and postValue may be called from this
                    // IO coroutine.
                    setFlightClass(currentClass)

                    // The list is posted after the selected class, so observers can receive the
                    // trip update before the class list.
                    mutableFlightClasses.postValue(data.syncData?.flightClasses)
                }
                is Resource.Error -> {
                    mutableLoading.postValue(false)
                    return@launch
                }
            }
        }

        // On any non-success result occasionData keeps its previous value, which is null on first
        // load.
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = getOccasionsUseCase.invoke()) {
                is Resource.Success -> {
                    setOccasionData(response.data)
                }
                else -> return@launch
            }
        }
    }

    /**
     * The title and button labels are passed as resource ids, while the message is resolved
     * through the given context. The action tag travels with the DialogData to whatever handles
     * the dialog's answer.
     */
    fun showDeleteRecentAlert(context: Context) {
        mutableDialogState.postValue(
            DialogData(
                title = R.string.ap_general_error,
                message = context.getString(R.string.tourism_delete_recent_search_alert),
                positiveButtonTitle = R.string.ap_general_confirm,
                negativeButtonTitle = R.string.ap_general_cancel,
                action = "action_delete_recent_items",
                type = 2
            )
        )
    }

    fun setOccasionData(r: OccasionResponse?) {
        occasionData = r
    }

    /**
     * A null result is posted as an empty list. When the list is not empty, its first entry is
     * applied on Main, because applyRecentOrder reads mutableTripData.value directly.
     */
    fun loadRecentSearch() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = getRecentUseCase.invoke()

            mutableRecentOrders.postValue(list ?: arrayListOf())

            if ((list ?: arrayListOf()).size > 0) {
                withContext(Dispatchers.Main) { applyRecentOrder(list?.get(0)) }
            }
        }
    }

    /**
     * Copies the passenger counts, class and ticket type, and replaces the trip's packs with the
     * order's own pack objects, so both share those objects afterwards.
     */
    fun applyRecentOrder(order: InternationalRecentOrder?) {
        if (order == null) return
        mutableTripData.value?.let {
            order.destinationName
            it.passengerPack.adultCount = order.adultCount
            it.passengerPack.childCount = order.childCount
            it.passengerPack.infantCount = order.infantCount
            it.packs.clear()
            // For multi-trip orders the dates are nulled on the order's packs themselves, so the
            // restored trip has no dates. One-way and round-trip orders keep their saved dates.
            if (order.ticketType == TicketType.MultiTrip) {
                order.packs.forEach { pack ->
                    pack.departureDate = null
                    pack.returnDate = null
                }
            }
            it.packs.addAll(order.packs)
            it.flightClass = order.flightClass
            it.ticketType = order.ticketType

            mutableTripData.postValue(it)
        }

    }

    /**
     * An index past the end returns silently; for example, with one pack, packId 1 changes
     * nothing. This method uses setValue, so it must run on the main thread.
     */
    fun swapAirports(packId: Int) {
        val cur = mutableTripData.value ?: return
        if (cur.packs.size <= packId) return

        val tempOrigin = cur.packs[packId].origin
        cur.packs[packId].origin = cur.packs[packId].destination
        cur.packs[packId].destination = tempOrigin

        mutableTripData.value = cur
    }

    fun getTripData(): LiveData<TripData> = tripData

    /**
     * Returns false while there is no trip data.
     */
    fun isRoundTrip(): Boolean = mutableTripData.value?.ticketType == TicketType.RoundTrip

    fun clearDialog() {
        mutableDialogState.value = null
    }

    fun getDialogState(): LiveData<DialogData?> = dialogState

    /**
     * The visible list is emptied at once, without waiting for the background delete to finish.
     */
    fun clearRecent() {
        mutableRecentOrders.postValue(arrayListOf())
        viewModelScope.launch(Dispatchers.IO) {
            deleteRecentUseCase.invoke()
        }
    }

    fun getFlightClasses(): LiveData<ArrayList<InterFlightClass>?> = flightClasses

    /**
     * Returns "" when there is no trip data, the pack has no destination, or that destination has
     * no code.
     */
    fun getToAirportCode(packId: Int): String {
        val tripData = mutableTripData.value ?: return ""

        if ((tripData.packs?.size ?: 0) < packId) {
            return ""
        }

        val packData = tripData.packs.get(packId)

        return packData?.destination?.code ?: ""
    }

    /**
     * Same lookup as getToAirportCode, but it reads the pack's origin.
     */
    fun getFromAirportCode(packId: Int): String {
        val tripData = mutableTripData.value ?: return ""

        if ((tripData.packs?.size ?: 0) < packId) {
            return ""
        }

        val packData = tripData.packs.get(packId)

        return packData?.origin?.code ?: ""
    }

    fun setFlightClass(cabinModel: InterFlightClass) {
        mutableTripData.value?.flightClass = cabinModel

        mutableTripData.postValue(this.mutableTripData.value)
    }

    /**
     * Any other effects of the ticket type change happen inside TripData.updateTicketType. This
     * method only triggers that change and reposts the trip.
     */
    fun setRoundTrip() {
        mutableTripData.value?.updateTicketType(TicketType.RoundTrip)
        mutableTripData.postValue(this.mutableTripData.value)
    }

    fun setOneWay() {
        mutableTripData.value?.updateTicketType(TicketType.OneWay)
        mutableTripData.postValue(this.mutableTripData.value)
    }

    fun setMultiTrip() {
        mutableTripData.value?.updateTicketType(TicketType.MultiTrip)
        mutableTripData.postValue(this.mutableTripData.value)
    }

    /**
     * Unlike swapAirports, there is no range check here, so packId must already be a valid pack
     * index.
     */
    fun setAirport(airportModel: AirportServerModel, isFrom: Boolean, packId: Int) {

        if (isFrom) {
            mutableTripData.value?.packs?.get(packId)?.origin = airportModel
        } else {
            mutableTripData.value?.packs?.get(packId)?.destination = airportModel
        }

        mutableTripData.postValue(this.mutableTripData.value)
    }

    /**
     * Appends an empty DataPack with no airports or dates set.
     */
    fun addPack() {
        mutableTripData.value?.packs?.add(
            DataPack()
        )

        mutableTripData.postValue(this.mutableTripData.value)
    }

    fun setPassengerPack(passengerPack: PassengerPack) {
        mutableTripData.value?.passengerPack = passengerPack

        mutableTripData.postValue(this.mutableTripData.value)
    }

    /**
     * calendarTimes holds epoch millis. A null or 0 entry is skipped, so the existing date stays.
     * One-way writes entry 0 as the first pack's departure. Round-trip writes entry 0 as that
     * pack's departure and entry 1 as its return; for example, [t, 0] changes only the departure.
     * The round-trip branch reads index 1, so the list needs two entries there. Multi-trip writes
     * entry 0 to the pack at selectedPackIndex.
     */
    fun updateSelectedDates(
        calendarTimes: ArrayList<Long?>?, isOfflinePrice: Boolean
    ) {
        // The offline flag is stored even when no date gets written.
        mutableTripData.value?.offlinePrice = isOfflinePrice
        // One Calendar is reused for each assignment; each Calendar.getTime call returns a new
        // Date, so the assigned dates do not share an object.
        val mCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        when (mutableTripData.value?.ticketType) {
            null -> {}
            TicketType.OneWay -> {
                if (calendarTimes?.get(0) != null && calendarTimes[0] != 0L) {
                    mCalendar.timeInMillis = calendarTimes!![0]!!
                    mutableTripData.value?.packs?.firstOrNull()?.departureDate = mCalendar.time
                }
            }

            TicketType.RoundTrip -> {
                if (calendarTimes?.get(0) != null && calendarTimes[0] != 0L) {
                    mCalendar.timeInMillis = calendarTimes!![0]!!
                    mutableTripData.value?.packs?.firstOrNull()?.departureDate = mCalendar.time
                }
                if (calendarTimes?.get(1) != null && calendarTimes[1] != 0L) {
                    mCalendar.timeInMillis = calendarTimes!![1]!!
                    mutableTripData.value?.packs?.firstOrNull()?.returnDate = mCalendar.time
                }
            }

            else -> {
                if (calendarTimes?.get(0) != null && calendarTimes[0] != 0L) {
                    mCalendar.timeInMillis = calendarTimes!![0]!!
                    mutableTripData.value?.packs?.get(selectedPackIndex)?.departureDate = mCalendar.time
                }
            }
        }

        mutableTripData.postValue(this.mutableTripData.value)
    }

    fun getLoading(): LiveData<Boolean?> = loading

    fun getRecentOrders(): LiveData<ArrayList<InternationalRecentOrder>?> = recentOrders

    /**
     * Always keeps at least two packs: size 3 removes index 2, while size 2 or less does nothing.
     */
    fun removeLastPack() {
        val packsSize = tripData.value?.packs?.size ?: 0

        if (packsSize > 2) {
            tripData.value?.packs?.removeAt(packsSize - 1)

            mutableTripData.postValue(this.mutableTripData.value)
        }
    }

    /**
     * packIndex must be a valid pack index, because it is used without a check. It is also stored
     * for the following updateSelectedDates call.
     */
    fun buildSearchParams(
        isForeigner: Boolean,
        packIndex: Int
    ): SearchParams {
        selectedPackIndex = packIndex

        val minDateList = arrayListOf<CalendarDay>().apply {
            // When this pack has no departure, 0 is passed, so every dated pack is listed.
            // Otherwise the departures of the other packs are listed, excluding any that have
            // exactly this departure time.
            addAll(buildDateItems(tripData.value?.packs?.get(packIndex)?.departureDate?.time ?: 0, isForeigner))
        }

        // Holds this pack's own departure and then its return, each added only when present and
        // not 0, so it has zero, one or two entries.
        val maxDateList: ArrayList<CalendarDay> = arrayListOf<CalendarDay>().apply {

            val minTime = tripData.value?.packs?.get(packIndex)?.departureDate?.time

            if (minTime != null) {

                //add min date
                if (tripData.value?.packs?.get(packIndex)?.departureDate?.time != 0L) {
                    add(CalendarDay(isForeigner).apply {
                        setTimeInMillis(tripData.value?.packs?.get(packIndex)?.departureDate?.time ?: 0)
                    })

                }

            }

            val maxTime = tripData.value?.packs?.get(packIndex)?.returnDate?.time

            if (maxTime != null) {

                //add max date
                if (tripData.value?.packs?.get(packIndex)?.returnDate?.time != 0L) {
                    add(CalendarDay(isForeigner).apply {
                        setTimeInMillis(tripData.value?.packs?.get(packIndex)?.returnDate?.time ?: 0)
                    })
                }

            }


        }

        // When there is no trip data, the value defaults to true.
        val isRestrictedException: Boolean = tripData.value?.isRestricted ?: true

        // True for every type except RoundTrip, multi-trip included.
        val isOneWay: Boolean = tripData.value?.ticketType != TicketType.RoundTrip


        // Occasions are passed through unchanged and default to an empty list while not loaded.
        val maxDates = occasionData?.occasions ?: arrayListOf()




        val selectedOffline: String? = tripData.value?.message?.body?.text


        return SearchParams(
            isRestrictedException,
            isOneWay,
            false,
            maxDates,
            minDateList,
            maxDateList,
            selectedOffline
        )

    }

    /**
     * Collects every pack departure whose millis differ from minDate; null packs and packs without
     * a date are skipped. For example, packs dated A, B and C with minDate B give [A, C], and a
     * second pack that is also dated B is dropped as well.
     */
    fun buildDateItems(
        minDate: Long, isInternational: Boolean
    ): ArrayList<CalendarDay> {

        return arrayListOf<CalendarDay>().apply {

            tripData.value?.packs?.forEach {
                it?.departureDate?.time?.let { time ->
                    if (time != minDate) {
                        add(CalendarDay(isInternational).apply {
                            setTimeInMillis(time)
                        })
                    }
                }

            }
        }
    }

    /**
     * Reads the current trip on IO and saves a snapshot. The packs list is passed as the same list
     * object the trip holds.
     */
    fun updateRecent() {
        viewModelScope.launch(Dispatchers.IO) {

            val packs = tripData.value?.packs
                ?: arrayListOf()

            // Uses the city name of the last pack that has a destination; the result is null if no
            // pack has one.
            val toAirportCode =
                tripData.value?.packs?.lastOrNull { pack -> pack.destination != null }?.destination?.cityName

            // Missing values default to one-way, one adult, no children and no infants.
            val ticketType = tripData.value?.ticketType ?: TicketType.OneWay

            val adultCount = tripData.value?.passengerPack?.adultCount ?: 1
            val childCount = tripData.value?.passengerPack?.childCount ?: 0
            val infantCount = tripData.value?.passengerPack?.infantCount ?: 0

            val tripClass = tripData.value?.flightClass


            val recentObj = InternationalRecentOrder(
                packs,
                toAirportCode,
                ticketType,
                adultCount,
                childCount,
                infantCount,
                tripClass
            )

            updateRecentUseCase.invoke(recentObj)
        }


    }

    /**
     * Clicking a recent search applies that order to the form, the same way loadRecentSearch
     * applies the first one.
     */
    fun onRecentOrderClick(order: InternationalRecentOrder) {
        applyRecentOrder(order)
    }
}
