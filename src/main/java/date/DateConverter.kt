package date

import com.ibm.icu.util.Calendar
import com.ibm.icu.util.GregorianCalendar
import com.ibm.icu.util.PersianCalendar
import com.ibm.icu.util.ULocale

/**
 * A moment in the Persian (Jalali) calendar when [isFa], else in the Gregorian one.
 */
class DateConverter(private val isFa: Boolean, timestamp: Long) {

    private val calendar: Calendar = (if (isFa) PersianCalendar() else GregorianCalendar()).also {
        it.timeInMillis = timestamp
    }

    /** The same number for every day of one month of that calendar. */
    fun monthKey(): Int = calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH)

    /** The month's name and year, as the history's headers show it. */
    fun monthTitle(): String {
        val locale = if (isFa) ULocale("fa_IR@calendar=persian") else ULocale.ENGLISH
        val format = com.ibm.icu.text.SimpleDateFormat("MMMM yyyy", locale)
        format.calendar = calendar
        return format.format(calendar.time)
    }
}
