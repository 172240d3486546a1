package ads.banner

import android.content.Intent
import app.sync2.SyncRepository
import ir.welvotra.android.core.notification.domain.model.PushNotification
import ir.welvotra.android.dashboard.presentation.home.HomeAction
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

/**
 * Processes push notification intents and sends appropriate [HomeAction]s
 * to the given channel.
 */
class PushNotificationHandler(
    private val pushNotificationService: SyncRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Entry-point: either handles a known notification extra of the [Intent],
     * or falls back to fetching pending notifications from the service.
     */
    suspend fun dispatchIntent(
        intent: Intent?,
        channel: Channel<HomeAction>,
    ) {
        // A null intent, or one without any known extra, falls back to pending notifications.
        if (intent != null && hasKnownExtras(intent)) {
            processIntent(intent = intent, channel = channel)
        } else {
            fetchPendingNotifications(channel = channel)
        }
    }

    private fun hasKnownExtras(intent: Intent): Boolean =
        intent.hasExtra(KEY_INAPP_URL) ||
            intent.hasExtra(KEY_MESSAGE_DATA) ||
            intent.hasExtra(KEY_CATEGORY_SYNC_ID) ||
            intent.hasExtra(KEY_NOTIFICATION_OBJECT_ID)

    private suspend fun fetchPendingNotifications(channel: Channel<HomeAction>) {
        val notifications: List<PushNotification> =
            withContext(dispatcher) {
                @Suppress("UNCHECKED_CAST")
                (pushNotificationService.pause() as List<PushNotification>)
            }
        // Only the first pending notification is sent. An empty list sends nothing.
        if (notifications.isEmpty()) return
        channel.send(HomeAction.HandlePushNotification(notifications[0]))
    }

    private suspend fun processIntent(
        intent: Intent,
        channel: Channel<HomeAction>,
    ) {
        // Only the first matching extra is handled per call, in this order, and the others stay on
        // the intent. Reordering changes which action wins when several are present.
        when {
            intent.hasExtra(KEY_MESSAGE_DATA) -> handleMessageData(intent, channel)
            intent.hasExtra(KEY_INAPP_URL) -> handleInAppUrl(intent, channel)
            intent.hasExtra(KEY_CATEGORY_SYNC_ID) -> {
                // Only this branch waits, suspending the caller for one second before the extra is
                // read and removed.
                delay(DELAY_BEFORE_NAVIGATE)
                handleCategorySyncId(intent, channel)
            }

            intent.hasExtra(KEY_NOTIFICATION_OBJECT_ID) ->
                handleNotificationObjectId(intent, channel)
        }
    }

    private suspend fun handleMessageData(
        intent: Intent,
        channel: Channel<HomeAction>,
    ) {
        val messageData = intent.extras?.getString(KEY_MESSAGE_DATA)
        val fairSendSms = intent.extras?.getBoolean(KEY_MESSAGE_FAIR) ?: false
        if (messageData != null && messageData.isNotEmpty()) {
            // The extra is removed only for a non-empty message, so a null or empty one stays and
            // matches this branch again on a later call.
            intent.removeExtra(KEY_MESSAGE_DATA)
            channel.send(HomeAction.HandleMessage(messageData, fairSendSms))
        }
    }

    private suspend fun handleInAppUrl(
        intent: Intent,
        channel: Channel<HomeAction>,
    ) {
        val url = intent.extras?.getString(KEY_INAPP_URL) ?: return
        // Each handler removes its extra before sending, so dispatching the same intent again does
        // not repeat the action.
        intent.removeExtra(KEY_INAPP_URL)
        channel.send(HomeAction.OpenInternalBrowser(url))
    }

    private suspend fun handleCategorySyncId(
        intent: Intent,
        channel: Channel<HomeAction>,
    ) {
        val categorySyncId = intent.extras?.getString(KEY_CATEGORY_SYNC_ID) ?: return
        intent.removeExtra(KEY_CATEGORY_SYNC_ID)
        channel.send(HomeAction.OpenCategory(categorySyncId))
    }

    private suspend fun handleNotificationObjectId(
        intent: Intent,
        channel: Channel<HomeAction>,
    ) {
        // Bundle.getInt yields 0 when the key holds no Int, so the elvis returns only when extras
        // is null.
        val id = intent.extras?.getInt(KEY_NOTIFICATION_OBJECT_ID) ?: return
        intent.removeExtra(KEY_NOTIFICATION_OBJECT_ID)

        val pushNotification =
            withContext(dispatcher) {
                pushNotificationService.scheduleAfter(id.toLong()) as PushNotification?
            }
        if (pushNotification != null) {
            channel.send(HomeAction.HandlePushNotification(pushNotification))
        }
    }

    companion object {
        private const val KEY_INAPP_URL = "extra_in_app_url"
        private const val KEY_MESSAGE_DATA = "extra_message_data"
        private const val KEY_MESSAGE_FAIR = "extra_message_fair"
        private const val KEY_CATEGORY_SYNC_ID = "extra_category_sync_id"
        private const val KEY_NOTIFICATION_OBJECT_ID = "notification-object-id"
        private val DELAY_BEFORE_NAVIGATE = 1000.milliseconds
    }
}
