/*
 * Keeps the from/to dates of a transaction date filter and checks each date the user picks. The UI
 * sends DateFilterEvent values to onEvent, which routes them to updateFilter to seed the state,
 * requestDatePicker to ask for a picker, or onDateSelected to validate and store a pick. The
 * current values live in filterState and are exposed read-only as state. One-off effects such as
 * errors, picker requests and date-change notices go through a channel read as events. Each date
 * is held both as epoch milliseconds and as a display string, slash-formatted for left-to-right
 * languages and Persian-formatted otherwise.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.LanguageManager
import app.base.getFormattedString
import app.resources10.StringResources
import app.util.DateUtils
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.ULocale
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class DateFilterViewModel(private val languageManager: LanguageManager) : ViewModel() {

    private val filterState = MutableStateFlow(DateFilterState())
    val state = filterState.asStateFlow()

    /**
     * Channel() with no capacity is a rendezvous channel: each send suspends until a collector
     * receives it. receiveAsFlow gives each effect to only one collector.
     */
    private val dateChannel = Channel<DateFilterEffect>()
    val events: Flow<DateFilterEffect> = dateChannel.receiveAsFlow()

    /**
     * Each send runs in its own viewModelScope coroutine, so callers never suspend. While nothing
     * collects, sends wait suspended until collection starts or the scope is cancelled.
     */
    fun emitEvent(effect: DateFilterEffect) {
        viewModelScope.launch {
            dateChannel.send(effect)
        }
    }

    /**
     * A null dateInLong clears that bound instead of setting it.
     */
    fun onDateSelected(type: DateType, dateInLong: Long?) {
        // This calendar uses the Persian calendar. It is only used below to move a picked instant
        // to the start or end of its day.
        val calendar = com.ibm.icu.util.Calendar.getInstance(ULocale("@calendar=persian"))
        val currentState = filterState.value
        when (dateInLong) {
            null -> {
                filterState.value = when (type) {
                    DateType.FROM -> currentState.copy(fromDate = "", fromDateInLong = null)
                    DateType.TO -> currentState.copy(toDate = "", toDateInLong = null)
                }
                // The notice takes the other bound from the state read before the update. Clearing
                // one bound leaves the other unchanged, so the value is the same.
                val effect = when (type) {
                    DateType.FROM -> DateFilterEffect.NotifyDateChanged(null, currentState.toDateInLong)
                    DateType.TO -> DateFilterEffect.NotifyDateChanged(currentState.fromDateInLong, null)
                }
                emitEvent(effect)
            }

            else -> {
                val todayCalendar = com.ibm.icu.util.Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // This is the last millisecond of today in local time. For example, 00:00:00.000
                // plus one day minus 1 ms gives 23:59:59.999 of the same day, so any moment today
                // passes the check below.
                val todayInLong = todayCalendar.timeInMillis + TimeUnit.DAYS.toMillis(1) - 1

                // Check if the selected date is after today
                if (dateInLong > todayInLong) {
                    val errorMessage =
                        getFormattedString(StringResources.ap_transaction_list_filter_error_after_today)
                    emitEvent(DateFilterEffect.ShowError(errorMessage))
                    return
                }

                // Check if the selected date violates the range condition
                when (type) {
                    // The raw picked instant is compared before it is moved to the start of its
                    // day. A from-date equal to the stored to-date is allowed; only a strictly
                    // later one is rejected.
                    DateType.FROM -> if (currentState.toDateInLong != null && Date(dateInLong) > Date(
                            currentState.toDateInLong
                        )
                    ) {
                        val errorMessage =
                            getFormattedString(StringResources.ap_transaction_list_filter_error_end_date)
                        emitEvent(DateFilterEffect.ShowError(errorMessage))
                        return
                    }

                    // The stored from-date sits at midnight, so picking the same day as the
                    // to-date passes this check.
                    DateType.TO -> if (currentState.fromDateInLong != null && Date(dateInLong) < Date(
                            currentState.fromDateInLong
                        )
                    ) {
                        val errorMessage =
                            getFormattedString(StringResources.ap_transaction_list_filter_error_start_date)
                        emitEvent(DateFilterEffect.ShowError(errorMessage))
                        return
                    }
                }

                // FROM goes to 00:00:00.000 and TO to 23:59:59.999, so the range covers whole
                // days. For example, a TO picked at 10:30 becomes 23:59:59.999 of that day.
                calendar.timeInMillis = dateInLong
                when (type) {
                    DateType.FROM -> {
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                    }
                    DateType.TO -> {
                        calendar.set(Calendar.HOUR_OF_DAY, 23)
                        calendar.set(Calendar.MINUTE, 59)
                        calendar.set(Calendar.SECOND, 59)
                        calendar.set(Calendar.MILLISECOND, 999)
                    }
                }

                val sellectedDateLong = calendar.timeInMillis

                val date = Date(calendar.timeInMillis)
                val selectedDate = if (languageManager.isLtr) {
                    DateUtils.formatSlashDate(date)
                } else {
                    DateUtils.formatPersianDate(date)
                }

                filterState.value = when (type) {

                    DateType.FROM -> currentState.copy(
                        fromDate = selectedDate,
                        fromDateInLong = sellectedDateLong
                    )

                    DateType.TO -> currentState.copy(
                        toDate = selectedDate,
                        toDateInLong = sellectedDateLong
                    )
                }
                // The state is read again after the update so the notice carries both bounds,
                // including the one just set.
                val value = filterState.value
                emitEvent(DateFilterEffect.NotifyDateChanged(value.fromDateInLong, value.toDateInLong))
            }
        }
    }


    /**
     * Seeds the state from values passed in as they are. It does not check them against today or
     * against each other, and it does not move them to day boundaries. A null date becomes an
     * empty display string.
     */
    fun updateFilter(title: String?, fromDate: Long?, toDate: Long?) {
        val persianFromDate = fromDate?.let {
            val date = Date(it)
            if (languageManager.isLtr) {
                DateUtils.formatSlashDate(date)
            } else {
                DateUtils.formatPersianDate(date)
            }
        } ?: ""

        val persianToDate = toDate?.let {
            val date = Date(it)
            if (languageManager.isLtr) {
                DateUtils.formatSlashDate(date)
            } else {
                DateUtils.formatPersianDate(date)
            }
        } ?: ""

        filterState.value = filterState.value.copy(
            title = title.orEmpty(),
            fromDate = persianFromDate,
            toDate = persianToDate,
            fromDateInLong = fromDate,
            toDateInLong = toDate
        )
    }

    /**
     * The tag tells the picker's result which bound it belongs to. onEvent passes "tagFromDate" or
     * "tagToDate", along with the current value to preselect.
     */
    fun requestDatePicker(tag: String, selectedDate: Long?) {
        emitEvent(DateFilterEffect.ShowDatePicker(tag, selectedDate))
    }


    fun onEvent(event: DateFilterEvent) {
        when (event) {
            is DateFilterEvent.Initialize -> updateFilter(event.title, event.fromDate, event.toDate)

            DateFilterEvent.FromDateClicked -> requestDatePicker(
                "tagFromDate",
                filterState.value.fromDateInLong
            )

            DateFilterEvent.ToDateClicked -> requestDatePicker(
                "tagToDate",
                filterState.value.toDateInLong
            )

            is DateFilterEvent.FromDateSelected -> onDateSelected(DateType.FROM, event.dateInLong)
            is DateFilterEvent.ToDateSelected -> onDateSelected(DateType.TO, event.dateInLong)
            // Dismissing sends NoEffect rather than nothing, so a collector still receives an
            // effect for it.
            DateFilterEvent.DismissClicked -> emitEvent(DateFilterEffect.NoEffect)
        }
    }

    /**
     * Selects which bound onDateSelected validates, normalises and stores.
     */
    enum class DateType { FROM, TO }

    companion object
}
