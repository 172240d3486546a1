package com.melvomex.eid.common

import com.ibm.icu.util.PersianCalendar

/**
 * A day of the Jalali (Persian) calendar, as the enrolment pages take birth dates: [month] counts
 * from 0. [timeInMillis] is the start of that day in the default time zone (ICU's Persian
 * calendar does the conversion).
 */
class JalaliCalendar(year: Int, month: Int, day: Int) {
    val timeInMillis: Long = PersianCalendar(year, month, day).timeInMillis
}
