/*
 * Formats a millisecond timestamp with a SimpleDateFormat pattern and locale, defaulting to the
 * current time, the device locale and a date-time pattern.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatter {

    @JvmStatic
    fun formatDate(format: String = "yyyy-MM-dd HH:mm:ss", locale: Locale = Locale.getDefault(), millis: Long = System.currentTimeMillis()): String {
        val simpledateFormat =  SimpleDateFormat(format, locale);
        return simpledateFormat.format(millis)
    }
}
