/*
 * Parses a JSON string into AgreementUrls with Json.fromJsonString; any exception thrown while
 * parsing is logged through AppLogger and yields null instead of propagating.
 */
package app.analytics2

import com.cyvirel.app.activities.main.AgreementUrls
import ir.welvotra.android.core.json.Json
import app.logging.AppLogger
import app.logging.AppLogger as CrashReporter

fun String.parseAgreementUrls(): AgreementUrls? {
    return try {
        Json.fromJsonString(this, AgreementUrls::class.java) as AgreementUrls?
    } catch (e: Exception) {
        AppLogger.logException(e)
        CrashReporter.logException(e)
        null
    }
}
