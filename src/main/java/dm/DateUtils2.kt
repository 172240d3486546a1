package dm

import java.util.Calendar

/** Dates of the travel passengers: a passenger's age group on the day of travel. */
object DateUtils2 {

    /**
     * The passenger's age group on the given day (today when it is null): 0 adult (12 years or
     * older), 1 child (2 to 11), 2 infant (under 2), -1 when the birth date is unknown.
     */
    @JvmStatic
    fun ageCategory(birthDate: Long?, atDate: Long?): Int {
        birthDate ?: return -1
        val birth = Calendar.getInstance().apply { timeInMillis = birthDate }
        val day = Calendar.getInstance().apply { timeInMillis = atDate ?: System.currentTimeMillis() }
        var years = day.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        if (day.get(Calendar.MONTH) < birth.get(Calendar.MONTH) ||
            (day.get(Calendar.MONTH) == birth.get(Calendar.MONTH) &&
                day.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) years--
        return when {
            years >= 12 -> 0
            years >= 2 -> 1
            else -> 2
        }
    }
}
