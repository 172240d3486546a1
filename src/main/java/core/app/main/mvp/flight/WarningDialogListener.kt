package core.app.main.mvp.flight

import android.view.View
import com.cyvirel.app.mvp.flight.MoveFlightListFragment

/**
 * "Select another" on the older flight move page's refusal of a picked flight: the dialog closes
 * and the page's list is shown again for another pick.
 */
class WarningDialogListener(private val fragment: MoveFlightListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.isAdded) fragment.setContentVisible(false)
    }
}
