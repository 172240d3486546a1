/*
 * Hands messages with string-converted metadata to SentryReporter at error level, either on the
 * caller's thread or queued for a background thread.
 */
package app.keystore

import app.telemetry.LogLevel2
import app.telemetry.SentryReporter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AsyncEventReporter {

    /**
     * A single worker runs queued reports one at a time in submission order.
     */
    private val executor: ExecutorService =
        Executors.newSingleThreadExecutor()

    fun reportSync(
        tag: String,
        metadata: Map<String, Any?>
    ) {
        SentryReporter.captureMessageWithExtras(
            message = tag,
            type = LogLevel2.ErrorLevel,
            extraData = metadata.mapValues { it.value.toString() }
        )
    }

    fun reportAsync(message: String, extraData: Map<String, Any?>) {
        executor.execute {
            reportSync(message, extraData)
        }
    }
}
