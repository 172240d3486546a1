package d.j.a.n.c

import app.core.main.mvp.MvpView
import com.cyvirel.app.models.persistent.busticket.Terminal

/** The older bus terminal page as its presenter sees it. */
interface BusTerminalView : MvpView {
    /** The first page of terminals (no search text); hasMore while further pages remain. */
    fun showTerminals(terminals: List<Terminal>?, hasMore: Boolean)

    /** A further page of terminals (no search text). */
    fun appendTerminals(terminals: List<Terminal>?, hasMore: Boolean)

    /** A page of terminals matching the search text; firstRequest for its first page. */
    fun showSearchResults(terminals: List<Terminal>?, firstRequest: Boolean)

    /** The terminal the user picked, to go to the host. */
    fun notifyTerminalPicked(terminal: Terminal)
}
