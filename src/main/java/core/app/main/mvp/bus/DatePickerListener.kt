package core.app.main.mvp.bus

import com.cyvirel.app.mvp.busticket.BusSearchResultFragment
import d.j.a.r.d.DateCallback
import java.util.Date

/** The older bus results page's day picker: the picked day is searched (while the page is shown). */
class DatePickerListener(private val fragment: BusSearchResultFragment) : DateCallback<Date> {
    override fun onDateSelected(value: Date) {
        if (fragment.isAdded) fragment.updateDate(value)
    }
}
