package d.j.a.n.c

import app.core.main.mvp.MvpView

/** The older bus search form (BusTicketSearchFragment) as its presenter sees it. */
interface BusTicketSearchView : MvpView {
    /** True while the form's terminals load (the host shows its loading), false when done. */
    fun setSearchEnabled(enabled: Boolean)

    /** The stored default terminals are dropped and the progress shown while they load again. */
    fun resetDefaultTerminal()

    /** Asks the presenter to load the terminals again. */
    fun requestTerminalLoad()

    fun showMoveDateError(resId: Int)

    fun showOriginError(resId: Int)

    fun showDestinationError(resId: Int)

    fun showErrorRes(resId: Int)

    /** A failed terminal load, with a retry. */
    fun showRetryError(message: String)

    fun showDescription(msg: String)

    fun hideLoading()

    /** The form is valid: the results page opens with the chosen terminals and day. */
    fun startSearchResults()
}
