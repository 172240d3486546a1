package core.app.main.mvp.flight

import android.view.View
import com.cyvirel.app.mvp.flight.MoveFlightListFragment

/** The older flight move page's retry after a failed search: the move day's list is asked again. */
class RetryDialogListener(private val fragment: MoveFlightListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.isAdded) fragment.presenter.refresh(true)
    }
}
