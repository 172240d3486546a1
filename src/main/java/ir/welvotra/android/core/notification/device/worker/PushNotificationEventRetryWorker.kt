/*
 * A WorkManager coroutine job that resends one push notification event described by its input
 * data. Type 1 sends a delivery for a link and type 2 checks a profile, both on the IO dispatcher,
 * retrying when the repository answers false. Once runAttemptCount reaches MAX_RETRY_COUNT it
 * fails instead, after notifying the link reporter for type 1 and, when flagged reportable,
 * SentryReporter.
 */
package ir.welvotra.android.core.notification.device.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.locator.ServiceLocator
import domain.DeliveryRepository
import domain.LinkReporter
import domain.ProfileRepository
import app.telemetry.SentryReporter

class PushNotificationEventRetryWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Looked up once per worker instance when the worker is constructed; every repository and
     * reporter call goes through it.
     */
    private val component: NotificationComponent =
        ServiceLocator.get(context, NotificationComponent::class.java)

    /**
     * Only the two known event types have a name; for any other type the give-up path reports
     * nothing.
     */
    private fun eventTypeName(type: Int): String? {
        return when (type) {
            1 -> "Delivery"
            2 -> "Clicked"
            else -> null
        }
    }

    override suspend fun doWork(): Result {
        val type = inputData.getInt(PARAM_EVENT_TYPE, 0)
        val user = inputData.getString(PARAM_PROFILE_ID)
        val reportable = inputData.getBoolean(PARAM_IS_REPORTABLE, false)
        // Missing input reads as type 0 and a null profile id, so a job enqueued without them
        // fails at once rather than retrying.
        if (type <= 0) return Result.failure()
        if (user == null) return Result.failure()
        // runAttemptCount starts at 0 and rises with each retry, so with a limit of 3 the
        // repositories are called on attempts 0, 1 and 2, and attempt 3 only gives up.
        if (runAttemptCount >= MAX_RETRY_COUNT) {
            if (type == EVENT_CONFIRM_RECEIVE) {
                withContext(Dispatchers.IO) {
                    component.linkReporter.report(user, false)
                }
            }

            if (reportable) {
                val eventTypeName = eventTypeName(type)
                if (eventTypeName != null) {
                    when (type) {
                        EVENT_CONFIRM_RECEIVE -> {
                            // The link may be missing, so the extra data carries the text null in
                            // its place.
                            val link = inputData.getString(PARAM_LINK)
                            SentryReporter.captureWithFingerprint(
                                message = "Send push ${eventTypeName} event failed: $user, ${link}",
                                fingerprints = arrayListOf("push", "notification", "event", eventTypeName),
                                extraData = mapOf("URL" to (link ?: "null"), "ID" to user)
                            )
                        }
                        EVENT_CLICK -> {
                            SentryReporter.captureWithFingerprint(
                                message = "Send push ${eventTypeName} event failed: $user",
                                fingerprints = arrayListOf("push", "notification", "event", eventTypeName),
                                extraData = emptyMap()
                            )

                        }
                    }
                }
            }

            // Failure is returned even after reporting, so WorkManager stops scheduling this job.
            return Result.failure()
        }


        return when (type) {
            EVENT_CONFIRM_RECEIVE -> {
                val link = inputData.getString(PARAM_LINK)
                withContext(Dispatchers.IO) { retryDelivery(link, user) }
            }
            EVENT_CLICK -> {
                withContext(Dispatchers.IO) { checkProfile(user) }
            }
            else -> {
                Result.failure()
            }
        }
    }

    private suspend fun checkProfile(profileId: String): Result {
        val profileRepository = component.profileRepository
        return when (profileRepository.check(profileId)) {
            true -> Result.success()
            false -> Result.retry()
        }
    }

    private suspend fun retryDelivery(deliveryLink: String?, profileId: String): Result {
        // With no link there is nothing to send, so the job fails without retrying.
        deliveryLink ?: return Result.failure()

        val deliveryRepository = component.deliveryRepository
        // A false answer asks WorkManager to run the job again later; the next run counts one more
        // attempt toward MAX_RETRY_COUNT.
        return when (deliveryRepository.sendDelivery(deliveryLink, profileId)) {
            true -> Result.success()
            false -> Result.retry()
        }
    }

    interface NotificationComponent {
        val profileRepository: ProfileRepository
        val deliveryRepository: DeliveryRepository
        val linkReporter: LinkReporter
    }

    companion object {
        private const val PARAM_EVENT_TYPE = "type"
        private const val PARAM_PROFILE_ID = "p_id"
        private const val PARAM_IS_REPORTABLE = "is_reportable"
        private const val PARAM_LINK = "d_link"

        // After this many attempts the event is given up on
        private const val MAX_RETRY_COUNT = 3

        private const val EVENT_CONFIRM_RECEIVE = 1
        private const val EVENT_CLICK = 2
    }

}
