/*
 * Retries delivery of one ad banner event whose kind and fields arrive as WorkManager input data.
 * doWork checks the kind, then either gives up after the attempt cap and sends a Sentry report
 * built from typeName, buildTags and buildParams, or runs sendView, sendClick or sendReport on the
 * IO dispatcher. Each sender reads its own keys, fails for good when a required key is missing,
 * and asks WorkManager to retry when the remote call fails. The data source is resolved once per
 * worker instance through ServiceLocator.
 */
package ir.welvotra.android.core.ads.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.lifecycle2.ApiResult
import app.locator.ServiceLocator
import ir.welvotra.android.core.ads.data.datasource.remote.AdsRemoteDataSource
import ir.welvotra.android.core.ads.domain.model.AdsReportMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.telemetry.SentryReporter

/**
 * WorkManager worker that retries sending ads banner view, click and report events.
 *
 * The event kind is read from the `type` input key. After three attempts the event
 * is dropped and the failure is logged.
 */
class AdsEventRetryWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * Lookup type handed to ServiceLocator.get; only its remoteDataSource is read here.
     */
    interface DataSourceProvider {
        val remoteDataSource: AdsRemoteDataSource
    }

    private val remoteDataSource: AdsRemoteDataSource =
        ServiceLocator.get(context, DataSourceProvider::class.java).remoteDataSource

    override suspend fun doWork(): Result {
        val type = inputData.getInt(KEY_TYPE, TYPE_UNKNOWN)
        // A missing type key reads as TYPE_UNKNOWN (0), so absent or non-positive kinds end with
        // failure, which WorkManager does not reschedule.
        if (type <= TYPE_UNKNOWN) {
            return Result.failure()
        }

        // Drop the event once the retry limit is reached.
        if (runAttemptCount >= MAX_RUN_ATTEMPTS) {
            // runAttemptCount starts at 0, so with MAX_RUN_ATTEMPTS 3 the send runs on counts 0, 1
            // and 2, and the fourth run only reports. Kinds above 3 get past the first check, but
            // typeName gives null for them, so no report is sent.
            typeName(type)?.let { name ->
                SentryReporter.captureWithFingerprint(
                    message = "Send Ads/Banner $name Failed.",
                    fingerprints = buildTags(type),
                    extraData = buildParams(type)
                )
            }
            return Result.failure()
        }

        // Each sender's Result is returned unchanged, so a retry from a sender raises
        // runAttemptCount for the next run.
        return when (type) {
            TYPE_VIEW -> withContext(Dispatchers.IO) { sendView() }
            TYPE_CLICK -> withContext(Dispatchers.IO) { sendClick() }
            TYPE_REPORT -> withContext(Dispatchers.IO) { sendReport() }
            else -> Result.failure()
        }
    }

    companion object {
        /**
         * These keys are the input contract. The enqueuing side must write ids and method as
         * strings, the banner index as an int, and the impression time, duration and timestamp as
         * longs.
         */
        private const val KEY_TYPE = "type"
        private const val KEY_PLACEMENT_ID = "p_Id"
        private const val KEY_BANNER_ID = "b_id"
        private const val KEY_BANNER_INDEX = "b_idx"
        private const val KEY_IMPRESSION_TIME = "r_time"
        private const val KEY_METHOD = "method"
        private const val KEY_DURATION = "duration"
        private const val KEY_TIMESTAMP = "t_stamp"

        private const val TYPE_UNKNOWN = 0
        private const val TYPE_VIEW = 1
        private const val TYPE_CLICK = 2
        private const val TYPE_REPORT = 3

        private const val MAX_RUN_ATTEMPTS = 3
    }

    private fun typeName(t: Int): String? = when (t) {
        TYPE_VIEW -> "view"
        TYPE_CLICK -> "click"
        TYPE_REPORT -> "report"
        else -> null
    }

    /**
     * Used as Sentry fingerprints. For example, a click gives ["ads", "ads-banner-clicked",
     * "click"].
     */
    private fun buildTags(t: Int): ArrayList<String> {
        val name = typeName(t) ?: "event"
        return when (t) {
            TYPE_VIEW -> arrayListOf("ads", "ads-banner-view", name)
            TYPE_CLICK -> arrayListOf("ads", "ads-banner-clicked", name)
            TYPE_REPORT -> arrayListOf("ads", "ads-banner-report", name)
            else -> arrayListOf()
        }
    }

    /**
     * Only values that are present go into the extra data. A banner index left at the -1 default
     * is treated as absent, so a view with only b_idx=2 yields {banner_index="2"}.
     */
    private fun buildParams(t: Int): Map<String, String> = when (t) {
        TYPE_VIEW, TYPE_CLICK -> {
            val pId = inputData.getString(KEY_PLACEMENT_ID)
            val bId = inputData.getString(KEY_BANNER_ID)
            val bIdx = inputData.getInt(KEY_BANNER_INDEX, -1)
            buildMap {
                pId?.let { put("placement_id", it) }
                bId?.let { put("banner_id", it) }
                if (bIdx >= 0) put("banner_index", bIdx.toString())
            }
        }

        TYPE_REPORT -> {
            val methodStr = inputData.getString(KEY_METHOD)
            // orEmpty gives findByValue an empty string when the key is missing. A method that
            // does not match is then left out of the map.
            val method = AdsReportMethod.findByValue(methodStr.orEmpty())
            val pId = inputData.getString(KEY_PLACEMENT_ID)
            val bId = inputData.getString(KEY_BANNER_ID)
            buildMap {
                method?.let { put("method", it.name) }
                pId?.let { put("placement_id", it) }
                bId?.let { put("banner_id", it) }
            }
        }

        else -> emptyMap()
    }

    private suspend fun sendView(): Result {
        val pId = inputData.getString(KEY_PLACEMENT_ID) ?: return Result.failure()
        val bId = inputData.getString(KEY_BANNER_ID) ?: return Result.failure()
        // The -1 default becomes a null index. A missing impression time is sent as 0.
        val bIdx = inputData.getInt(KEY_BANNER_INDEX, -1).takeIf { it > -1 }
        val impressionTime = inputData.getLong(KEY_IMPRESSION_TIME, 0L)

        // Any ApiResult.Failure is treated as temporary and retried, so it counts toward the
        // attempt cap.
        return when (remoteDataSource.viewBanner(pId, bId, bIdx, impressionTime)) {
            is ApiResult.Success -> Result.success()
            is ApiResult.Failure<*> -> Result.retry()
        }
    }

    private suspend fun sendClick(): Result {
        val pId = inputData.getString(KEY_PLACEMENT_ID) ?: return Result.failure()
        val bId = inputData.getString(KEY_BANNER_ID) ?: return Result.failure()
        val bIdx = inputData.getInt(KEY_BANNER_INDEX, -1).takeIf { it > -1 }
        val impressionTime = inputData.getLong(KEY_IMPRESSION_TIME, 0L)

        // Same inputs and result mapping as sendView, but the event goes through clickBanner.
        return when (remoteDataSource.clickBanner(pId, bId, bIdx, impressionTime)) {
            is ApiResult.Success -> Result.success()
            is ApiResult.Failure<*> -> Result.retry()
        }
    }

    private suspend fun sendReport(): Result {
        val methodStr = inputData.getString(KEY_METHOD) ?: ""
        val method = AdsReportMethod.findByValue(methodStr) ?: return Result.failure()
        val pId = inputData.getString(KEY_PLACEMENT_ID) ?: return Result.failure()
        val duration = inputData.getLong(KEY_DURATION, 0L)
        // An empty banner id is sent as null, the same as a missing one. The timestamp's -1
        // default also becomes null, and a missing duration is sent as 0.
        val bId = inputData.getString(KEY_BANNER_ID).takeUnless { it.isNullOrEmpty() }
        val timestamp = inputData.getLong(KEY_TIMESTAMP, -1L).takeIf { it > -1 }

        // AdsRemoteDataSource is a Java interface, so its arguments go by position.
        val success = remoteDataSource.reportBanner(method, pId, duration, bId, timestamp)
        // reportBanner answers with a Boolean, so false is retried just like a failed view or
        // click.
        return if (success) Result.success() else Result.retry()
    }
}
