/*
 * WorkManager job that reports one push notification event, either a delivery or an open, through
 * the push event repository, and asks for a retry when sending fails. doWork reads the type, id,
 * reportable flag and delivery link from the input data, fails on a missing type or id, and gives
 * up once runAttemptCount reaches MAX_ATTEMPT, logging an error first if the event is reportable.
 * The repository is fetched from ServiceLocator through WorkerDependencies when the worker is
 * constructed.
 */
package ir.welvotra.android.core.notification.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.locator.ServiceLocator
import push.PushEventRepository
import logging.EventLogger

class PushNotificationEventRetryWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {

        // A missing type reads as 0, which the check below rejects.
        val type = inputData.getInt(WorkerConstants.KEY_TYPE, 0)
        val pid = inputData.getString(WorkerConstants.KEY_ID)
        val isReportable = inputData.getBoolean(WorkerConstants.KEY_IS_REPORTABLE, false)

        if (type <= 0) {
            return Result.failure()
        }

        if (pid == null) {
            return Result.failure()
        }

        // runAttemptCount starts at 0, so with MAX_ATTEMPT 2 runs 0 and 1 may send or retry, and
        // run 2 stops here with failure.
        if (this.runAttemptCount >= WorkerConstants.MAX_ATTEMPT) {
            if (isReportable) {
                typeName(type)?.let {
                    EventLogger.logError(
                        "Send push $it event failed: $pid",
                        arrayListOf("push", "notification", "event", it),
                        emptyMap()
                    )
                }
            }
            return Result.failure()
        }

        return when (type) {
            WorkerConstants.KEY_TYPE_DELIVERY -> {
                val deliveryLink = inputData.getString(WorkerConstants.KEY_D_LINK)
                sendDeliveryEvent(deliveryLink)
            }
            // Open events are sent by the profile id alone and need no link.
            WorkerConstants.KEY_TYPE_OPENED -> sendProfileEvent(pid)
            else -> Result.failure()
        }
    }

    private val repository: PushEventRepository =
        ServiceLocator.get(context, WorkerDependencies::class.java).eventRepository

    private suspend fun sendProfileEvent(profileId: String): Result {
        val isSent = repository.sendProfileEvent(profileId)
        // Retry returns the job to WorkManager for another run, which raises runAttemptCount.
        return if (isSent) Result.success() else Result.retry()
    }

    private suspend fun sendDeliveryEvent(deliveryLink: String?): Result {
        // A delivery with no link cannot be sent, so it fails instead of retrying.
        if (deliveryLink == null) return Result.failure()
        val isSent = repository.sendDeliveryEvent(deliveryLink)
        return if (isSent) Result.success() else Result.retry()
    }

    private fun typeName(type: Int): String? {
        return when (type) {
            WorkerConstants.KEY_TYPE_DELIVERY -> "Delivery"
            WorkerConstants.KEY_TYPE_OPENED -> "Clicked"
            else -> null
        }
    }

    interface WorkerDependencies {
        val eventRepository: PushEventRepository
    }

    companion object {
        object WorkerConstants {
            const val KEY_ID = "p_id"
            const val KEY_D_LINK = "d_link"
            const val KEY_TYPE = "type"
            const val KEY_IS_REPORTABLE = "is_reportable"
            /**
             * Type codes start at 1, so the 0 default for a missing key never matches a valid
             * type.
             */
            const val KEY_TYPE_DELIVERY = 1
            const val KEY_TYPE_OPENED = 2
            const val MAX_ATTEMPT = 2
        }
    }
}
