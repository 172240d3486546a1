/*
 * Three relative-day choices: the previous day, the next day, or the same day.
 */
package ir.welvotra.android.bus.domain.model

enum class RequestDayType{
    PRE_DAY, NEXT_DAY, SAME_DAY
}
