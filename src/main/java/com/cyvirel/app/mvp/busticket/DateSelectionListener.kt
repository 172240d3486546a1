package com.cyvirel.app.mvp.busticket

import java.util.Date

/**
 * The older bus search's host as a date source: it opens the calendar (single day or range) and
 * keeps the day the calendar returned.
 */
interface DateSelectionListener {
    fun onSelectionModeRequested(isSingleSelectionMode: Boolean)

    fun getSelectedDate(): Date?

    fun setSelectedDate(date: Date?)
}
