package x3

import java.util.Calendar
import java.util.Date

/** Day steps of the travel results pages. */
object DateUtils2 {

    /** Today at midnight. */
    fun today(): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /** True when date falls before limit; a missing date (or limit) is not before. */
    fun isBefore(date: Date?, limit: Date?): Boolean = limit != null && date?.before(limit) ?: false

    /** True when date falls after limit; a missing date or limit is not after. */
    fun isAfter(date: Date?, limit: Date?): Boolean = limit != null && date?.after(limit) ?: false

    /** The same time a day later; null stays null. */
    fun nextDay(date: Date?): Date? = date?.let { Date(it.time + DAY) }

    /** The same time a day earlier; null stays null. */
    fun previousDay(date: Date?): Date? = date?.let { Date(it.time - DAY) }

    private const val DAY = 86_400_000L
}
