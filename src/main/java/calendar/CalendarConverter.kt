package calendar

import com.ibm.icu.util.Calendar
import com.ibm.icu.util.TimeZone
import com.ibm.icu.util.ULocale
import com.persiandate.timedate.DateFormat
import java.util.Date

/** Converts days between the Persian (solar hijri) and Gregorian calendars with ICU. */
class CalendarConverter private constructor() {

    private val persian: Calendar = Calendar.getInstance(ULocale("fa_IR@calendar=persian"))
    private val gregorian: Calendar = Calendar.getInstance(ULocale("en_US@calendar=gregorian"))

    /** The Persian day of a date; a null date gives today. */
    @Synchronized
    fun toPersianDate(date: Date?): PersianDate {
        persian.timeZone = TimeZone.getDefault()
        persian.timeInMillis = (date ?: Date()).time
        return PersianDate(persian.get(Calendar.YEAR), persian.get(Calendar.MONTH) + 1, persian.get(Calendar.DATE))
    }

    /** The Gregorian day of a Persian day. */
    @Synchronized
    fun toGregorian(date: PersianDate): PersianDate {
        persian.timeZone = TimeZone.getDefault()
        gregorian.timeZone = TimeZone.getDefault()
        persian.clear()
        persian.set(date.year, date.month - 1, date.day)
        gregorian.timeInMillis = persian.timeInMillis
        return PersianDate(gregorian.get(Calendar.YEAR), gregorian.get(Calendar.MONTH) + 1, gregorian.get(Calendar.DATE))
    }

    /** The start of a day given in the Persian calendar (PERSIAN) or else the Gregorian one. */
    @Synchronized
    fun toDate(date: PersianDate, format: DateFormat): Date {
        val calendar = if (format == DateFormat.PERSIAN) persian else gregorian
        calendar.timeZone = TimeZone.getDefault()
        calendar.clear()
        calendar.set(date.year, date.month - 1, date.day)
        return Date(calendar.timeInMillis)
    }

    companion object {
        private val converter by lazy { CalendarConverter() }

        @JvmStatic
        fun getInstance(): CalendarConverter = converter
    }
}
