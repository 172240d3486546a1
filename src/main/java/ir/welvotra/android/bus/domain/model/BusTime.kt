/*
 * Splits bus times into four labelled parts, with ordinals 0 through 3.
 */
package ir.welvotra.android.bus.domain.model

enum class BusTime{
    PART1, PART2, PART3, PART4
}
