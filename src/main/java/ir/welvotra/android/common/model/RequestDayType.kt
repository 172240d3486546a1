/*
 * Three day choices: PRE_DAY, NEXT_DAY and SAME_DAY.
 */
package ir.welvotra.android.common.model

enum class RequestDayType {
    PRE_DAY,
    NEXT_DAY,
    SAME_DAY
}
