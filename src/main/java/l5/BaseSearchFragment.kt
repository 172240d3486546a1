package l5

import androidx.fragment.app.Fragment
import com.cyvirel.app.mvp.flight.DatePickListener

/**
 * Base of the pages the older flight list screen (FlightListActivity) hosts in its container: the
 * page reaches its host's date picker through [datePickListener].
 */
abstract class BaseSearchFragment : Fragment() {

    /** The host's date picker, or null while the page is not attached to a host that has one. */
    val datePickListener: DatePickListener?
        get() = activity as? DatePickListener
}
