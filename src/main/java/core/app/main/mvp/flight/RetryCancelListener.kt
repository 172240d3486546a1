package core.app.main.mvp.flight

import android.view.View
import com.cyvirel.app.mvp.flight.MoveFlightListFragment

/**
 * "Back" on the older flight move page's failed-search dialog: the list screen is left (as the
 * return page's and the bus results page's do). The dialog's flag is the one the page was given.
 */
class RetryCancelListener(private val fragment: MoveFlightListFragment, val cancelable: Boolean) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }
}
