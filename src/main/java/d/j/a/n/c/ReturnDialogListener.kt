package d.j.a.n.c

import android.view.View
import com.cyvirel.app.mvp.busticket.BusTicketSearchFragment

/**
 * The "return" button of the older bus search form's error dialog: the dialog closes itself on the
 * button, and the form stays as it was, so the user can fix the search and send it again.
 */
class ReturnDialogListener(private val fragment: BusTicketSearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.hideLoading()
    }
}
