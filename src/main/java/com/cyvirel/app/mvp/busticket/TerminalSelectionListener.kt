package com.cyvirel.app.mvp.busticket

import com.cyvirel.app.models.persistent.busticket.Terminal

/** The older bus search's host as its form sees it: it opens the terminal pages and takes the pick. */
interface TerminalSelectionListener {
    fun onTerminalSelected(terminal: Terminal?)

    fun showOriginSelection()

    fun showDestinationSelection()
}
