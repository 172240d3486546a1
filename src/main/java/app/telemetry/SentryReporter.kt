/*
 * Sends exceptions and messages to Sentry, optionally adding a type label, extra key/value data or
 * a custom fingerprint. Each public method wraps its Sentry call in a try block that discards any
 * Exception, so a failed report does not propagate to the caller. The message methods run inside
 * Sentry.withScope and hand the scope to a private helper, which sets data on it before capturing,
 * so that data is attached to that captured event.
 */
package app.telemetry

import io.sentry.IScope
import io.sentry.Sentry

object SentryReporter {

    fun captureException(exception: Throwable) {
        try {
            Sentry.captureException(exception)!!
        } catch (_: Exception) {
        }
    }

    fun captureWithFingerprint(
        message: String,
        fingerprints: ArrayList<String>,
        extraData: Map<String, String>
    ) {
        try {
            Sentry.withScope { scope ->
                applyFingerprintAndCapture(fingerprints, extraData, message, scope)
            }
        } catch (_: Exception) {
        }
    }

    fun captureMessage(
        message: String,
        type: LogLevel2
    ) {
        try {
            Sentry.withScope { scope ->
                applyTypeAndCapture(type, message, scope)
            }
        } catch (_: Exception) {
        }
    }

    fun captureMessageWithExtras(
        message: String,
        type: LogLevel2,
        extraData: Map<String, String>
    ) {
        try {
            Sentry.withScope { scope ->
                applyExtrasAndCapture(type, extraData, message, scope)
            }
        } catch (_: Exception) {
        }
    }

    private fun applyTypeAndCapture(
        type: LogLevel2,
        message: String,
        scope: IScope
    ) {
        scope.setExtra("type", type.label)
        Sentry.captureMessage(message)
    }

    private fun applyExtrasAndCapture(
        type: LogLevel2,
        extraData: Map<String, String>,
        message: String,
        scope: IScope
    ) {
        // The type is set before the caller's extras, so an extras entry keyed "type" overwrites
        // the label.
        scope.setExtra("type", type.label)
        extraData.forEach { (key, value) -> scope.setExtra(key, value) }
        Sentry.captureMessage(message)
    }

    private fun applyFingerprintAndCapture(
        fingerprints: ArrayList<String>,
        extraData: Map<String, String>,
        message: String,
        scope: IScope
    ) {
        // Setting the fingerprint makes Sentry group this event by these strings instead of by its
        // default grouping.
        scope.fingerprint = fingerprints
        extraData.forEach { (key, value) -> scope.setExtra(key, value) }
        Sentry.captureMessage(message)
    }
}
