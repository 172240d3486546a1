package unnamed

import android.view.View
import com.cyvirel.app.mvp.busticket.BusFilterFragment

/**
 * A button of the older bus filter page: id 0 (reset) puts the filter back to its defaults, any
 * other id (confirm) sends the chosen filter to the results page and closes the filter page.
 */
class FilterButtonListener(private val id: Int, private val fragment: BusFilterFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id == 0) BusFilterFragment.resetFilter(fragment) else BusFilterFragment.sendResultAndClose(fragment)
    }
}
