package com.core.kotlin.extensions

import java.util.Calendar
import java.util.Date

/** The date in the given year and month on this calendar's value of dayField (the time of day kept); this calendar is not changed. */
fun Calendar.dateAt(dayField: Int, year: Int, month: Int): Date =
    (clone() as Calendar).apply { set(year, month, get(dayField)) }.time
