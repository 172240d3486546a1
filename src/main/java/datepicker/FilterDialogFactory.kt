package datepicker

import com.persiandate.timedate.DateFormat
import ir.welvotra.android.core.ui.widgets.APDatePickerBottomSheet
import java.util.Calendar
import java.util.Date

/**
 * The travel search pages' departure-day picker: the app's date picker sheet, opened on the given
 * day (month 0-based) and limited to today up to the end of maxMonth of maxYear. The picked day
 * goes back to the listener as the only entry of the selected days, with the calendar it was
 * picked in; the sheet then closes. The sheet shows no occasion popup, so shouldShowPopup has
 * nothing to switch.
 */
object FilterDialogFactory {

    interface Listener {
        fun onDaysSelected(selectedDays: ArrayList<*>?, isPersianCalendar: Boolean)
    }

    @JvmStatic
    fun create(
        listener: Listener,
        year: Int,
        month: Int,
        isPersianCalendar: Boolean,
        day: Int,
        isPersianLanguage: Boolean,
        minYear: Int,
        maxYear: Int,
        maxMonth: Int,
        shouldShowPopup: Boolean
    ): APDatePickerBottomSheet {
        val initial = Calendar.getInstance().apply { set(year, month, day) }.time
        val min = Calendar.getInstance().apply {
            if (get(Calendar.YEAR) < minYear) set(minYear, Calendar.JANUARY, 1)
        }.time
        val max = Calendar.getInstance().apply {
            set(maxYear, maxMonth, 1)
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        }.time
        return APDatePickerBottomSheet.APDatePickerBottomSheetBuilder()
            .withInitialDate(if (initial.before(min)) min else initial)
            .withMinDate(min)
            .withMaxDate(max)
            .withSelectable(true)
            .withFormatter(if (isPersianCalendar) DateFormat.PERSIAN else DateFormat.GREGORIAN)
            .withLanguage(if (isPersianLanguage) "fa" else "en")
            .withListener { sheet, value, _ ->
                listener.onDaysSelected(arrayListOf(value), isPersianCalendar)
                sheet.dismiss()
            }
            .build()
    }
}

/** Where a day picker opens (month 0-based) and how far it reaches. */
data class DateFilterState(
    val year: Int,
    val month: Int,
    val day: Int,
    val minYear: Int,
    val maxYear: Int,
    val maxMonth: Int
)
