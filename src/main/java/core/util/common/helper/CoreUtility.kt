package core.util.common.helper

import java.util.Calendar
import java.util.Date

/** Date helpers of the older bus pages' date pickers. */
object CoreUtility {
    /**
     * The calendar's date moved to the given year and month, the given field (the day of the month)
     * kept; the calendar itself is left as it was.
     */
    @JvmStatic
    fun createDate(calendar: Calendar, field: Int, year: Int, month: Int): Date {
        val copy = calendar.clone() as Calendar
        val day = calendar.get(field)
        copy.set(field, 1)
        copy.set(Calendar.YEAR, year)
        copy.set(Calendar.MONTH, month)
        copy.set(field, minOf(day, copy.getActualMaximum(field)))
        return copy.time
    }
}
