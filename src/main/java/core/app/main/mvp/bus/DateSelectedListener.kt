package core.app.main.mvp.bus

import androidx.fragment.app.DialogFragment
import app.ui.yearpicker.DateFilter
import d.j.a.r.d.DateCallback
import java.util.Calendar
import java.util.Date

/** A date picker's confirmed day, set on the page's calendar (its time zone kept) and handed on. */
class DateSelectedListener(
    private val calendar: Calendar,
    private val callback: DateCallback<Date>
) : DateFilter {
    override fun onDateSet(dialog: DialogFragment?, selectedDateInMillis: Long) {
        calendar.timeInMillis = selectedDateInMillis
        callback.onDateSelected(calendar.time)
    }
}
