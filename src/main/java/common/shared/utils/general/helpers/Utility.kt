package common.shared.utils.general.helpers

import app.utils.NationalCodeValidator
import java.util.Calendar

/** Small checks of the older passenger pages. */
object Utility {
    /** The server's message, or the page's own when there is none. */
    @JvmStatic
    fun messageOrDefault(message: String?, default: String): String = if (message.isNullOrBlank()) default else message

    /** Whether the day of the given time is after today (a birth date may not be). */
    @JvmStatic
    fun isAfterToday(time: Long): Boolean {
        val endOfToday = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
        }
        return time > endOfToday.timeInMillis
    }

    @JvmStatic
    fun isValidNationalCode(code: String?): Boolean = NationalCodeValidator.isValidNationalCode(code)
}
