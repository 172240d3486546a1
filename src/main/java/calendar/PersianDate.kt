package calendar

/** A calendar day; month is 1-based. The calendar (Persian or Gregorian) is the caller's. */
data class PersianDate(val year: Int, val month: Int, val day: Int) {
    companion object {
        @JvmStatic
        fun of(year: Int, month: Int, day: Int): PersianDate = PersianDate(year, month, day)
    }
}
