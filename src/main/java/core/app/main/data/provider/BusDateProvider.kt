package core.app.main.data.provider

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The bus results page's days: the request's day text is always written and read as yyyy-MM-dd
 * with Latin digits (the back end refuses the locale's digits), and a day before today is refused.
 */
class BusDateProvider(private val context: Context) {

    fun format(date: Date): String = dayFormat().format(date)

    fun parse(day: String?): Date? = day?.let { runCatching { dayFormat().parse(it) }.getOrNull() }

    fun today(): String = format(Calendar.getInstance().time)

    /** The day text compares in calendar order, as it is zero-padded year-month-day. */
    fun isBeforeToday(day: String): Boolean = day < today()

    private fun dayFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}
