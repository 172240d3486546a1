package app.calendar.occasion

import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Occasion

class OccasionFilter(private val occasionDays: List<Occasion>) {

    // endDate selects which day of the occasion is compared; month is zero-based
    fun filterByDate(year: Int, month: Int, endDate: Boolean): List<Occasion> {
        // Stays empty when no occasion falls in the given year and month.
        val result = mutableListOf<Occasion>()
        occasionDays.forEach {
            val compare = if (endDate) it.d() else it.a()
            // b() is lowered by one to line up with the zero-based month, so b() of 3 matches
            // month 2.
            if (compare.c() == year && (compare.b() - 1) == month) {
                result.add(it)
            }
        }
        return result
    }

}
