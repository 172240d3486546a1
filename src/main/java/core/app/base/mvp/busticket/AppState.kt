package core.app.base.mvp.busticket

import com.cyvirel.app.models.persistent.busticket.TerminalServerModel

/**
 * The older bus flow's search state: the terminals the user searched between. The seat page
 * compares the picked bus's final terminal with the searched destination.
 */
class AppState {
    private var destinationTerminal: TerminalServerModel? = null

    fun getDestinationTerminal(): TerminalServerModel? = destinationTerminal

    companion object {
        @JvmStatic
        val instance = AppState()
    }
}
