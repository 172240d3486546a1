/*
 * Backs a passenger-selection screen: it fetches passengers from PassengerRepository as soon as it
 * is created, records selection on the Passenger objects in the repository's passenger LiveData,
 * and publishes derived state (loading flag, next-button flag, summary label, one-shot messages)
 * through LiveData. The repository list is the shared state that selection, deletion, validation
 * and summary all read, while _passengers mirrors it for observers. A reload carries earlier
 * selected ids onto the new objects, and deletes run one after another by joining the previous
 * delete job. Validation and summary sort selected passengers into adult, child and infant by age
 * at the first leg's departure day.
 */
package tr.com.telriro.android.flight.passengers.list

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle3.OneShotEvent as ConsumableEvent
import com.dorlerio.aspardproject.app.R
import shared.core.lib.common.result.Result
import flight.android.sdk.core.base.data.model.message.Message
import app.mobile.client.android.flight.data.repository.PassengerRepository
import dm.DateUtils2 as AgeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tr.com.telriro.android.flight.data.entity.AgeType
import tr.com.telriro.android.flight.data.entity.Passenger
import tr.com.telriro.android.flight.data.entity.RequestData

class PassengerListViewModel constructor(
    private val repository: PassengerRepository
) : ViewModel(), LifecycleObserver {

    companion object

    /**
     * A new load cancels the one still running, so the most recent call is the one expected to
     * post results.
     */
    private var loadJob: Job? = null
    /**
     * Holds the latest delete job so the next delete can wait for it, keeping deletes in call
     * order.
     */
    private var deleteJob: Job? = null

    /**
     * Shared with the repository; validateSelection and buildSummary read the expected passenger
     * counts and departure day from it.
     */
    val requestData: MutableLiveData<RequestData> = repository.requestDataLive()
    /**
     * Read once at construction; empty when params or the key are missing.
     */
    var dps: String = repository.params()?.get("DPS") ?: ""
        private set

    private val _loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = _loading

    private val _messageEvent = MutableLiveData<ConsumableEvent<Message>>()
    val messageEventLive: LiveData<ConsumableEvent<Message>> = _messageEvent

    /**
     * Only load failures come here; delete failures and validation messages go to _messageEvent.
     */
    private val _loadError = MutableLiveData<ConsumableEvent<Message>>()
    val loadErrorLive: LiveData<ConsumableEvent<Message>> = _loadError

    private val _validationEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val validationEventLive: LiveData<ConsumableEvent<Boolean>> = _validationEvent

    /**
     * Nullable so clearPassengers can reset it.
     */
    private val _passengers = MutableLiveData<List<Passenger>?>()
    val passengersLive: LiveData<List<Passenger>?> = _passengers

    private val _nextEnabled = MutableLiveData<Boolean>()
    val nextEnabledLive: LiveData<Boolean> = _nextEnabled

    private val _summary = MutableLiveData<String>()
    val summaryLive: LiveData<String> = _summary

    var multiSelect: Boolean = false

    init {
        // Each new instance fetches once on construction, before any observer attaches.
        loadServerPassenger()
    }

    /**
     * Collects the id of every selected passenger, skipping null ids; empty when no list is
     * loaded.
     */
    fun getSelectedNames(): ArrayList<String> {
        return arrayListOf<String>().apply {
            repository.passengerLive().value?.forEach {
                if (it.isSelected) {
                    it.id?.let { add(it) }
                }
            }
        }
    }

    fun loadServerPassenger() {
        // Captured before the job starts so the selection comes from the list shown now, not the
        // one the fetch returns.
        val selectedNames = getSelectedNames()
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // postValue because this runs on the IO dispatcher.
            _loading.postValue(true)
            val result = repository.fetchPassengers()
            _loading.postValue(false)
            when (result) {
                is Result.Success -> {
                    // keep the earlier selection on the freshly loaded passengers
                    result.data.forEach {
                        // Only sets flags, never clears them; e.g. selected ids [A, C] and fetched
                        // A, B, C leave A and C selected.
                        selectedNames.forEach { name ->
                            if (it.id == name) {
                                it.isSelected = true
                            }
                        }
                    }
                    // The repository list is updated first because selection, deletion and
                    // validation read it, not _passengers.
                    repository.passengerLive().postValue(result.data as ArrayList<Passenger>?)
                    _passengers.postValue(result.data)
                }
                is Result.Failure -> {
                    // On failure both lists keep their previous contents.
                    _loadError.postValue(ConsumableEvent(Message(result.message)))
                }
            }
        }
    }

    fun clearPassengers() {
        // Uses value rather than postValue, so this must be called on the main thread.
        _passengers.value = null
        repository.passengerLive().value = null
    }

    fun updateNextEnabled() {
        // A missing list counts as zero selected, which disables next.
        val selectedSize = ((repository.passengerLive().value) ?: arrayListOf()).filter { it.isSelected }.size
        _nextEnabled.postValue(selectedSize > 0)
    }

    fun validateSelection(ctx: Context) {
        // validating counts
        val adultCount = requestData.value?.passengerPack?.adultCount
        val childCount = requestData.value?.passengerPack?.childCount
        val infantCount = requestData.value?.passengerPack?.infantCount

        // Null or empty selection falls through to the prompt in the else branch.
        val filteredPassengers = repository.passengerLive().value?.filter { it.isSelected }
        if (filteredPassengers != null && filteredPassengers.isNotEmpty()) {
            var adult = 0
            var children = 0
            var baby = 0
            filteredPassengers.forEach {
                // Age is measured against the first data pack's departure day; a category matching
                // none of the three codes is not counted.
                when (AgeUtils.ageCategory(
                    it.birthOfDateMillis,
                    requestData.value?.dataPacks?.get(0)?.departureDay?.toMillis())) {
                    AgeType.ADULT.code -> adult++
                    AgeType.CHILD.code -> children++
                    AgeType.BABY.code -> baby++
                }
            }
            // All three counts must match exactly; e.g. search 2 adults, 1 child, 0 infants passes
            // with 2/1/0 and fails with 1/1/0.
            if (adultCount == adult && childCount == children && infantCount == baby) {
                // is validated
                _validationEvent.postValue(ConsumableEvent(true))
            } else {
                // counts differ from the search page: report both
                val message = ctx.resources.getString(R.string.sp_flight_passenger_select_is_different) +
                        "\n\n" +
                        ctx.resources.getString(R.string.sp_flight_selection_in_search_page) +
                        "\n" +
                        adultCount +
                        " " +
                        ctx.resources.getString(R.string.sp_general_adult) +
                        "، " +
                        childCount +
                        " " +
                        ctx.resources.getString(R.string.sp_general_child) +
                        " ، " +
                        infantCount +
                        " " +
                        ctx.resources.getString(R.string.sp_general_infant) +
                        "\n\n" +
                        ctx.resources.getString(R.string.sp_flight_selection_current) +
                        "\n" +
                        adult +
                        " " +
                        ctx.resources.getString(R.string.sp_general_adult) +
                        "، " +
                        children +
                        " " +
                        ctx.resources.getString(R.string.sp_general_child) +
                        " ، " +
                        baby +
                        " " +
                        ctx.resources.getString(R.string.sp_general_infant)
                // The message shows the search-page counts first, then the current selection's
                // counts.
                _messageEvent.postValue(ConsumableEvent(Message(message)))
            }
        } else {
            _messageEvent.postValue(ConsumableEvent(
                Message(ctx.getString(R.string.sp_choose_passenger_select_passenger))
            ))
        }
    }

    fun deletePassenger(passenger: Passenger) {
        // Read before deleteJob is overwritten so the new job can wait on the one before it.
        val previousDelete = deleteJob
        deleteJob = viewModelScope.launch(Dispatchers.IO) {
            // join returns whether the earlier delete succeeded, failed or was cancelled, so this
            // delete always goes ahead.
            previousDelete?.join()
            _loading.postValue(true)
            val result = repository.deletePassenger(true, passenger)
            _loading.postValue(false)
            when (result) {
                is Result.Success -> {
                    // The list is read and changed on the main thread, where its observers run.
                    withContext(Dispatchers.Main) {
                    // Stays -1 when the list is null or the passenger is no longer present, and
                    // then nothing is removed.
                    val index = repository.passengerLive().value?.indexOfLast { it.id == passenger.id } ?: -1
                    if (index != -1) {
                        repository.passengerLive().value?.let {
                            // The list is changed in place and posted again so observers hear of
                            // the removal.
                            it.removeAt(index)
                            repository.passengerLive().postValue(it)
                            _passengers.postValue(repository.passengerLive().value)
                        }
                    }
                    }
                    // Runs after withContext returns, back on IO; updateNextEnabled uses
                    // postValue, so that is allowed.
                    updateNextEnabled()
                }
                is Result.Failure -> {
                    // On failure the passenger stays in the list.
                    _messageEvent.postValue(ConsumableEvent(Message(result.message)))
                }
            }
        }
    }

    fun setPassengerSelected(selected: Boolean, passenger: Passenger) {
        repository.passengerLive()
            .value?.firstOrNull { it.id == passenger.id } ?.let {
                it.isSelected = selected
            }
        updateNextEnabled()
    }

    /**
     * Posts a next-button label with non-zero counts in brackets; e.g. 2 adults and 1 infant give
     * "<next> (2 <adult>, 1 <infant>)", and none gives just "<next>". Posts nothing when no list
     * is loaded.
     */
    fun buildSummary(ctx: Context) {
        repository.passengerLive().value?.filter { it.isSelected }?.let { filteredPassengers ->
            var adult = 0
            var children = 0
            var baby = 0
            filteredPassengers.forEach {
                when (AgeUtils.ageCategory(
                    it.birthOfDateMillis,
                    requestData.value?.dataPacks?.get(0)?.departureDay?.toMillis())) {
                    AgeType.ADULT.code -> adult++
                    AgeType.CHILD.code -> children++
                    AgeType.BABY.code -> baby++
                }
            }
            // after select passengers
            val sb = StringBuilder().apply {
                append(ctx.getString(R.string.sp_general_next))
                if (adult > 0) {
                    append(" (" + "$adult ${ctx.getString(R.string.sp_general_adult)}")
                }
                if (children > 0) {
                    // A "(" already present means an earlier group was written, so a comma
                    // separates this one.
                    if (contains("(")){
                        append(", ")
                    } else {
                        append(" (")
                    }
                    append("$children ${ctx.getString(R.string.sp_general_child)}")
                }
                if (baby > 0) {
                    if (contains("(")) {
                        append(", ")
                    } else {
                        append(" (")
                    }
                    append("$baby ${ctx.getString(R.string.sp_general_infant)}")
                }
                // The bracket is closed only if some group opened it.
                if (contains("(")) {
                    append(")")
                }
            }
            _summary.postValue(sb.toString())
        }
    }

    /**
     * viewModelScope is cancelled along with the ViewModel, so pending loads and deletes stop, and
     * the repository is cleared here.
     */
    override fun onCleared() {
        super.onCleared()
        repository.clear()
    }
}
