package datetime

import dateformat.DateFormatter
import java.util.Date

/** Gives the travel screens the shared date formatter and its display forms. */
object DateFormatHolder {

    @JvmStatic
    val formatter: Formatter = Formatter()

    @JvmStatic
    fun format(date: Date, persianCalendar: Boolean, rtl: Boolean): String =
        DateFormatter.format(date, persianCalendar, rtl, false)

    @JvmStatic
    fun formatDate(date: Date, persianCalendar: Boolean, rtl: Boolean, withTime: Boolean): String =
        DateFormatter.format(date, persianCalendar, rtl, withTime)

    class Formatter {
        fun format(date: Date, persianCalendar: Boolean, rtl: Boolean): String =
            DateFormatter.format(date, persianCalendar, rtl, false)

        fun isSameDay(first: Date?, second: Date?): Boolean = DateFormatter.isSameDay(first, second)
    }

    /** A day's display text in the trip's calendar, right-to-left with the Persian one; empty without a day. */
    @JvmStatic
    fun formatWithLikelyRtl(date: Date?, persianCalendar: Boolean): String =
        date?.let { DateFormatter.format(it, persianCalendar, persianCalendar, false) } ?: ""
}
