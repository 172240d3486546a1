package dateutils

import java.util.Date

/** Day-range checks of the travel search pages. */
object DateRangeChecker {
    /** True when date falls strictly before limit. */
    fun isBefore(date: Date, limit: Date): Boolean = date.before(limit)
}
