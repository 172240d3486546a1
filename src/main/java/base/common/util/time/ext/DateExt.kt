package base.common.util.time.ext

import java.util.Calendar
import java.util.Date

/** Sets the time of day to its start (00:00:00.000), leaving the day. */
fun Calendar.truncateTime(): Calendar {
    this[Calendar.HOUR_OF_DAY] = 0
    this[Calendar.MINUTE] = 0
    this[Calendar.SECOND] = 0
    this[Calendar.MILLISECOND] = 0
    return this
}

/** The instant in milliseconds, or only its day's start when ignoreTime is set. */
private fun Date.comparable(ignoreTime: Boolean): Long {
    if (!ignoreTime) return time
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.truncateTime().timeInMillis
}

/** True when this is at or after other (comparing days only when ignoreTime is set). */
fun Date.isAfterOrSame(other: Date?, ignoreTime: Boolean): Boolean =
    other != null && comparable(ignoreTime) >= other.comparable(ignoreTime)

/** True when this is at or before other (comparing days only when ignoreTime is set). */
fun Date.isBeforeOrSame(other: Date?, ignoreTime: Boolean): Boolean =
    other != null && comparable(ignoreTime) <= other.comparable(ignoreTime)
