package dateformat

import com.ibm.icu.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date text for the travel screens: fixed patterns with Latin digits for requests and storage,
 * and display text in the Persian or Gregorian calendar (both from dj.DateFormatter).
 */
object DateFormatter {

    /** Request and storage form of a day: year/month/day with Latin digits. */
    const val DAY_PATTERN = "yyyy/MM/dd"

    @JvmStatic
    fun format(pattern: String, date: Date): String = dj.DateFormatter.format(pattern, date)

    @JvmStatic
    fun format(date: Date): String = format(DAY_PATTERN, date)

    /**
     * Display text of a day, e.g. "5 Tir 1403" in the Persian calendar or "2024 Jun 25" in the
     * Gregorian one; with time appends HH:mm.
     */
    @JvmStatic
    fun format(date: Date, persianCalendar: Boolean, rtl: Boolean, withTime: Boolean): String {
        val text = dj.DateFormatter.formatDate(date, persianCalendar)
        val full = if (withTime) text + " " + format("HH:mm", date) else text
        return if (rtl) full else full.trim()
    }

    /** Reads year/month/day (separated by "/" or "-"); null when the text is empty or not a day. */
    @JvmStatic
    fun parseToMillis(text: String?): Long? {
        val parts = text?.trim()?.split('/', '-')?.takeIf { it.size >= 3 } ?: return null
        return try {
            Calendar.getInstance(Locale.US).apply {
                clear()
                set(parts[0].trim().toInt(), parts[1].trim().toInt() - 1, parts[2].trim().take(2).toInt())
            }.timeInMillis
        } catch (e: NumberFormatException) {
            null
        }
    }

    @JvmStatic
    fun isSameDay(first: Date?, second: Date?): Boolean {
        if (first == null || second == null) return false
        return format(DAY_PATTERN, first) == format(DAY_PATTERN, second)
    }
}
