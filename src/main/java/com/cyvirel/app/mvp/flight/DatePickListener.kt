package com.cyvirel.app.mvp.flight

/**
 * The older flight list screen's date picking, asked for by its pages: the move or return day,
 * one day (isSingleSelection) or a range, starting from the given day (millis) on the Persian or
 * Gregorian calendar. The picked day comes back to the page through its onDateSelected members.
 */
interface DatePickListener {
    fun onMoveDatePick(isSingleSelection: Boolean, defaultSelectedDate: Long?, isPersianCal: Boolean)

    fun onReturnDatePick(isSingleSelection: Boolean, defaultSelectedDate: Long?, isPersianCal: Boolean)
}
