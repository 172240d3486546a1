package d.j.a.n.c

import com.cyvirel.app.models.persistent.busticket.Terminal

/** The host of the older bus terminal page: it is handed the terminal the user picked. */
interface BusTerminalInteraction {
    fun onTerminalPicked(terminal: Terminal)
}
