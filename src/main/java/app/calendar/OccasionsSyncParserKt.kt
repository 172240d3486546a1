/*
 * Parses the receiver as JSON into OccasionsSyncData with Json.fromJsonString. If parsing throws,
 * it reports the exception to both loggers and returns null.
 */
package app.calendar

import app.lifecycle.Logger2 as LogFactory
import app.logging.AppLogger
import com.cyvirel.app.calendar.OccasionsSyncData
import ir.welvotra.android.core.json.Json

fun String.parseOccasionsSync(): OccasionsSyncData? {
    return try {
        Json.fromJsonString(this, OccasionsSyncData::class.java) as OccasionsSyncData?
    } catch (ex: Exception) {
        AppLogger.logException(ex)
        LogFactory.logException(ex)
        null
    }
}
