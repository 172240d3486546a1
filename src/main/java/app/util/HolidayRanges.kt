package app.util

/**
 * Days of the Persian year (1 = 1 Farvardin) that fall in a holiday season.
 */
object HolidayRanges {
    /**
     * The Nowruz holidays: 1 to 13 Farvardin.
     */
    @JvmField
    val NOW_RUZ_PERSIAN_HOLIDAY_RANGE: IntRange = 1..13
}
