/*
 * Holds the state behind a bus-trip search form: one shared TripData object with origin,
 * destination, departure day and calendar choice, published through LiveData next to the alert,
 * message, title and recent-order streams. Construction starts a background load of sync settings
 * and occasions. Recent orders are read, saved and deleted through the injected use cases on the
 * IO dispatcher. Most setters change the shared TripData in place and then publish the same
 * instance again so observers refresh. The screen reads snapshots back through createUiState and
 * filterState to set up its date picker.
 */
package ir.welvotra.android.bus.presentation.search

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ge.BusAnalytics
import ir.welvotra.android.bus.data.remote.entity.TerminalServerModel
import ir.welvotra.android.bus.domain.model.BusRecentOrder
import ir.welvotra.android.bus.domain.model.TripData
import ir.welvotra.android.passengers.domain.model.MessageBody
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dorlerio.aspardproject.app.R
import ls.DialogModel
import datepicker.DateFilterState
import result.Result2 as Result
import ud.SearchUiState
import ue.OccasionsHolder
import wd.DeleteRecentUseCase
import wd.GetBusSyncUseCase
import wd.GetOccasionsUseCase
import wd.GetRecentUseCase
import wd.UpdateRecentUseCase
import x3.CalendarDay

/**
 * All use-case calls run in viewModelScope coroutines, so unfinished work is cancelled when the
 * ViewModel is cleared.
 */
class BusHomeViewModel(
    private val updateRecent: UpdateRecentUseCase,
    private val getRecent: GetRecentUseCase,
    private val deleteRecent: DeleteRecentUseCase,
    private val getOccasions: GetOccasionsUseCase,
    private val getBusSync: GetBusSyncUseCase
) : ViewModel() {
    
    /**
     * Starts as a non-null empty TripData, because every setter edits it through
     * `_tripData.value?.` and would do nothing while it is null.
     */
    private val _tripData = MutableLiveData<TripData?>(TripData())
    val tripData: LiveData<TripData?> get() = _tripData
    
    private val _flag = MutableLiveData<Boolean?>(null)
    val flag: LiveData<Boolean?> get() = _flag
    
    private val _alert = MutableLiveData<DialogModel?>(null)
    val alert: LiveData<DialogModel?> get() = _alert
    
    private val _message = MutableLiveData<MessageBody?>(null)
    val message: LiveData<MessageBody?> get() = _message
    
    private val _pageTitle = MutableLiveData<String?>(null)
    val pageTitle: LiveData<String?> get() = _pageTitle
    
    /**
     * It has no initial value, so observers receive nothing until loadRecentOrders or
     * clearRecentOrders posts a list.
     */
    private val _recentOrders = MutableLiveData<ArrayList<BusRecentOrder>>()
    val recentOrders: LiveData<ArrayList<BusRecentOrder>> get() = _recentOrders
    
    /**
     * loadInitialData fills this in the background. createUiState falls back to an empty list
     * while it is still null.
     */
    private var occasionsHolder: OccasionsHolder? = null
    
    init {
        loadInitialData()
    }

    /**
     * A null bundle or a missing key posts a null title.
     */
    fun readArguments(arguments: Bundle?) {
        _pageTitle.postValue(arguments?.getString("key_page_title"))
        (arguments?.getSerializable("source_type").toString()).lowercase(Locale.ROOT).lowercase(Locale.ROOT) == "user"
    }

    /**
     * The terminals are always overwritten, even with null values. The departure day is replaced
     * only by a date that is today or later, so a recent order dated yesterday keeps the form's
     * current day.
     */
    fun fillFromOrder(item: BusRecentOrder?) {
        if (item == null) return
        _tripData.value?.let { tripData ->
            tripData.dataPack.from = item.orgTerminal
            tripData.dataPack.to = item.desTerminal
            
            item.moveDate?.let { orderDate ->
                // Only a future date or today's date is carried over from the recent order
                if (Date(orderDate).after(Date()) || DateUtils.isToday(item.moveDate ?: return))
                    tripData.dataPack.departureDay = Date(item.moveDate ?: return)
                // The post sits inside the moveDate check. With a null moveDate the terminals
                // still change in place but are not posted again.
                _tripData.postValue(tripData)
            }
        }
    }

    fun showDeleteRecentAlert(context: Context) {
        // The message is resolved to text here from the context, while the title and button labels
        // stay resource ids. The action name and id travel with the dialog.
        _alert.postValue(DialogModel(
            title = R.string.ap_general_attention,
            message = context.getString(R.string.ap_tourism_delete_recent_search_alert_text),
            positiveBtnTextRes = R.string.ap_general_confirm,
            negativeBtnTextRes = R.string.ap_general_cancel,
            actionName = "action_delete_recent_items",
            id = 2
        ))
    }

    /**
     * Only the first entry is read. A first entry of 0 leaves the departure day unchanged, but the
     * calendar flag is still stored and the data is posted again.
     */
    fun setSelectedDays(selectedDays: ArrayList<Long>?, persianCalendar: Boolean) {
        _tripData.value?.apply {
            isPersianCalendar = persianCalendar
        }
        // Setting timeInMillis keeps the same instant, so the stored Date equals
        // Date(selectedDays[0]) whatever the zone.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"))
        if (selectedDays?.get(0) != null && selectedDays[0] != 0L) {
            calendar.timeInMillis = selectedDays[0]
            _tripData.value?.dataPack?.departureDay = calendar.time
        }
        _tripData.postValue(_tripData.value)
    }

    /**
     * A null or epoch-zero departure day produces empty date lists. Both depDate and retDate are
     * built from the departure day, and roundTrip and haveOccasion are fixed values.
     */
    fun createUiState(): SearchUiState {
        val depDate = ArrayList<CalendarDay>()
        if (_tripData.value?.dataPack?.departureDay != null && _tripData.value?.dataPack?.departureDay?.time != 0L) {
            val tempDepDate = CalendarDay(true)
            tempDepDate.setTime(_tripData.value?.dataPack?.departureDay?.time ?: 0L)
            depDate.add(tempDepDate)
        }
        val retDate = ArrayList<CalendarDay>()
        if (_tripData.value?.dataPack?.departureDay?.time != null && _tripData.value?.dataPack?.departureDay?.time != 0L) {
            val tempRetDate = CalendarDay(true)
            tempRetDate.setTime(_tripData.value?.dataPack?.departureDay?.time ?: 0L)
            retDate.add(tempRetDate)
        }
        
        // If the trip data is null, the picker defaults to the Persian calendar.
        val persian = _tripData.value?.isPersianCalendar ?: true
        val occasions = occasionsHolder?.occasions() ?: arrayListOf()
        
        return SearchUiState(
            persianCalendar = persian,
            roundTrip = true,
            haveOccasion = false,
            occasions = occasions,
            depDate = depDate,
            retDate = retDate,
            message = _tripData.value?.messageModel?.calender?.txt
        )
    }

    fun setOccasions(it: OccasionsHolder?) {
        occasionsHolder = it
    }

    /**
     * The trip is read when the coroutine runs, not at call time. A missing departure day is saved
     * as 0.
     */
    fun saveRecentOrder() {
        viewModelScope.launch(Dispatchers.IO) {
            updateRecent.execute(
                BusRecentOrder(
                    _tripData.value?.dataPack?.from,
                    _tripData.value?.dataPack?.to,
                    _tripData.value?.dataPack?.departureDay?.time ?: 0L
                )
            )
        }
    }

    fun trackSearch() {
        // Any exception from the analytics call is caught and dropped, so a tracking failure never
        // reaches the caller.
        try {
            val origin = _tripData.value?.dataPack?.from
            val destination = _tripData.value?.dataPack?.to
            BusAnalytics.tracker.trackSearch(
                origin?.nameFa, 
                destination?.nameFa, 
                _tripData.value?.dataPack?.departureDay, 
                origin?.iata, 
                destination?.iata
            )
        } catch (e: Exception) {
        }
    }

    fun setTerminal(terminal: TerminalServerModel, isOrigin: Boolean) {
        if (isOrigin) {
            _tripData.value?.dataPack?.from = terminal
        } else if (!isOrigin) {
            _tripData.value?.dataPack?.to = terminal
        }
        _tripData.postValue(_tripData.value)
    }

    fun swapTerminals() {
        _tripData.value?.apply {
            val temp = dataPack.from
            dataPack.from = dataPack.to
            dataPack.to = temp
            // This uses setValue rather than postValue, so the call must come from the main
            // thread. Assigning the same instance still notifies observers.
            _tripData.value = this
        }
    }

    fun getMessageBody(): MessageBody? {
        return _tripData.value?.messageModel?.originDestination
    }
    
    fun clearMessage() {
        // Only messages of type 2 or 4 are cleared; every other type stays visible.
        if (_message.value?.typ == 2 || _message.value?.typ == 4) _message.value = null
    }
    
    fun dismissAlert() {
        _alert.value = null
    }

    fun getDestinationName(): String {
        // Returns the destination's iata code, or "0" when no destination is chosen.
        return _tripData.value?.dataPack?.to?.iata ?: "0"
    }

    fun loadRecentOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            val orders = getRecent.execute()
            // A null result is treated as an empty list. When the list has entries, the first one
            // prefills the form on the main dispatcher.
            _recentOrders.postValue(orders ?: arrayListOf())
            if ((orders ?: arrayListOf()).size > 0) {
                withContext(Dispatchers.Main) { fillFromOrder(orders?.get(0)) }
            }
        }
    }
    
    fun loadInitialData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The sync and occasions calls run one after the other. A failed result leaves the
            // earlier values in place, and a null personInquiry sets the inquiry flag to false.
            val result = getBusSync.execute()
            if (result is Result.Success) {
                 _tripData.value?.isInquiryEnable = result.data.personInquiry ?: false
            }
            
            val optionsResult = getOccasions.execute()
            if (optionsResult is Result.Success) setOccasions(optionsResult.data)
        }
    }

    fun getOriginName(): String {
        return _tripData.value?.dataPack?.from?.iata ?: "0"
    }
    
    fun clearRecentOrders() {
        // The displayed list is emptied at once, before the background delete finishes.
        _recentOrders.postValue(arrayListOf())
        viewModelScope.launch(Dispatchers.IO) {
            deleteRecent.execute()
        }
    }
    
    /**
     * Unlike fillFromOrder, only a strictly future date is applied here, and today's date is
     * skipped. The current calendar flag is kept, with null treated as Persian. Each setter posts
     * separately.
     */
    fun selectRecentOrder(it: BusRecentOrder) {
        it.moveDate?.let { date ->
            if (Date(date).after(Date())) setSelectedDays(arrayListOf(date), _tripData.value?.isPersianCalendar != false)
        }
        it.orgTerminal?.let { origin -> setTerminal(origin, true) }
        it.desTerminal?.let { destination -> setTerminal(destination, false) }
    }

    /**
     * Where the departure-day picker opens: the trip's day (today while none is set), from this
     * year on, up to the same month a year ahead.
     */
    fun filterState(): DateFilterState {
        // thisYear and maxMonth come from the current time, read before the calendar moves to the
        // trip's day. Example: now is month 5 of year Y and the trip is in month 2 of Y+1; the
        // result is year Y+1, month 2, minYear Y, maxYear Y+1, maxMonth 5 (months are zero-based).
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"))
        val thisYear = calendar.get(Calendar.YEAR)
        val maxMonth = calendar.get(Calendar.MONTH)
        _tripData.value?.dataPack?.departureDay?.let { calendar.time = it }
        return DateFilterState(
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH),
            day = calendar.get(Calendar.DAY_OF_MONTH),
            minYear = thisYear,
            maxYear = thisYear + 1,
            maxMonth = maxMonth
        )
    }
}
