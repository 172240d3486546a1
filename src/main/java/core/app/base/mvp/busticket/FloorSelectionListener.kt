package core.app.base.mvp.busticket

import android.view.View
import android.widget.RadioGroup
import com.cyvirel.app.mvp.busticket.BusSelectSeatFragment
import com.dorlerio.aspardproject.app.R

/**
 * The floor toggle of a two-floor bus: shows the chosen floor's seats and hides the other's.
 */
class FloorSelectionListener(private val fragment: BusSelectSeatFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val second = checkedId == R.id.rbSecondFloor
        fragment.firstFloorLayout.visibility = if (second) View.INVISIBLE else View.VISIBLE
        fragment.secondFloorLayout.visibility = if (second) View.VISIBLE else View.INVISIBLE
    }
}
