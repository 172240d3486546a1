/*
 * Four flight time values, PART1 through PART4, in declaration order.
 */
package ir.welvotra.android.common.model

enum class FlightTime {
    PART1,
    PART2,
    PART3,
    PART4
}
