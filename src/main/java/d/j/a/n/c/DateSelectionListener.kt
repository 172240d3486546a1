package d.j.a.n.c

import androidx.fragment.app.DialogFragment
import app.ui.yearpicker.DateFilter
import com.cyvirel.app.mvp.busticket.BusTicketSearchFragment
import d.j.a.r.d.DateCallback
import java.util.Calendar
import java.util.Date

/**
 * The older bus search form's date picker listener: the confirmed day is set on the form's calendar
 * (its time zone kept) and handed on to the form's callback.
 */
class DateSelectionListener(
    private val fragment: BusTicketSearchFragment,
    private val calendar: Calendar,
    private val callback: DateCallback<Date>
) : DateFilter {
    override fun onDateSet(dialog: DialogFragment?, selectedDateInMillis: Long) {
        if (!fragment.isAdded) return
        calendar.timeInMillis = selectedDateInMillis
        callback.onDateSelected(calendar.time)
    }
}
