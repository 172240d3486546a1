package d.j.a.n.c

import android.view.View
import app.base.isPersian
import com.cyvirel.app.App
import com.cyvirel.app.mvp.busticket.BusTicketSearchFragment
import d.j.a.r.d.DateCallback
import dj.DateFormatter

/**
 * The older bus search form's move-day field: opens the form's date picker on the chosen day; the
 * picked day becomes the search's day and is shown in the field.
 */
class MoveDateClickListener(private val fragment: BusTicketSearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter as BusTicketSearchPresenterImpl
        fragment.showDatePicker(presenter.moveDate, DateCallback { date ->
            presenter.moveDate = date
            fragment.setDateText(DateFormatter.format(date, App.lang().isPersian()))
        })
    }
}
