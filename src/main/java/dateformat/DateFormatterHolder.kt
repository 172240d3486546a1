package dateformat

import datetime.DateFormatHolder
import java.util.Date

/** A day in the trip's calendar (datetime.DateFormatHolder); empty while no day is set. */
object DateFormatterHolder {
    fun formatDate(date: Date?, persianCalendar: Boolean, rtl: Boolean): String =
        date?.let { DateFormatHolder.format(it, persianCalendar, rtl) } ?: ""
}
