/*
 * A WorkManager coroutine worker that retries sending one pending event named by "unique-id" in
 * its input data. Type 1 goes to the Reporter with "type-id" and the other inputs as extra data,
 * and type 2 goes to the Verifier with "url". Either path returns success on true and retry on
 * false. Once the run attempt count reaches "count" (default 3), it calls the Sender with false,
 * may report to Sentry, and fails.
 */
package ir.welvotra.android.core.event.device.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import event.pending.Reporter
import event.pending.Sender
import event.pending.Verifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.locator.ServiceLocator
import app.telemetry.SentryReporter

class EventRetryWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    interface EventRetryService {
        fun getRawEventSender(): Verifier
        fun getPlatformEventSender(): Reporter
        fun getEventStore(): Sender
    }

    private val service: EventRetryService = ServiceLocator.get(context, EventRetryService::class.java)

    override suspend fun doWork(): Result {
        // A missing "type" reads as 0, which the check below rejects.
        val type = inputData.getInt("type", 0)
        val uniqueId = inputData.getString("unique-id")
        val maxCount = inputData.getInt("count", 3)

        if (uniqueId == null) {
            return Result.failure()
        }

        // Only platform events (1) and raw events (2) are supported
        if (type == 1 || type == 2) {
            // ignore
        } else {
            return Result.failure()
        }

        // runAttemptCount starts at 0, so with count 3 runs 0, 1 and 2 try to send and the fourth
        // run gives up.
        if (runAttemptCount < maxCount) {
            return when (type) {
                1 -> withContext(Dispatchers.IO) { retryPlatformEvent(uniqueId) }
                2 -> withContext(Dispatchers.IO) { retryRawEvent(uniqueId) }
                else -> Result.failure()
            }
        }

        // Reached only when the attempt limit is used up; the failure returned afterwards stops
        // WorkManager from running this work again.
        withContext(Dispatchers.IO) {
            service.getEventStore().send(uniqueId, false)
        }

        val shouldReport = inputData.getBoolean("report", false)
        if (shouldReport) {
            when (type) {
                // If "type-id" or "url" is missing, nothing is reported.
                1 -> inputData.getString("type-id")?.let {
                    SentryReporter.captureWithFingerprint("Send platform event failed: $it", arrayListOf("platform-event", "event", it), emptyMap())
                }
                2 -> inputData.getString("url")?.let {
                    SentryReporter.captureWithFingerprint("Send raw platform event failed: $it", arrayListOf("platform-event", "event", "raw", it), emptyMap())
                }
            }
        }
        return Result.failure()
    }


    private fun getExtraData(): Map<String, String> {
        // Keys the worker reads itself are dropped, and every other input entry, "url" included,
        // is passed on as a string.
        val exclude = arrayOf("type", "unique-id", "type-id", "count", "report")
        return inputData.keyValueMap
                .filter { !exclude.contains(it.key) }
                .map { it.key to it.value.toString() }
                .toMap()
    }

    private suspend fun retryPlatformEvent(uniqueId: String): Result {
        // A missing "type-id" fails at once instead of retrying.
        val typeId = inputData.getString("type-id") ?: return Result.failure()
        val reporter = service.getPlatformEventSender()
        val extraData = getExtraData()

        // A false result asks for a retry, which re-enters doWork with a higher runAttemptCount.
        return if (reporter.report(uniqueId, typeId, extraData)) {
            Result.success()
        } else {
            Result.retry()
        }
    }

    private suspend fun retryRawEvent(uniqueId: String): Result {
        val url = inputData.getString("url") ?: return Result.failure()
        val verifier = service.getRawEventSender()

        return if (verifier.verify(uniqueId, url)) {
            Result.success()
        } else {
            Result.retry()
        }
    }
}
