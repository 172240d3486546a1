/*
 * Handles incoming Firebase Cloud Messaging messages and new registration tokens. A message passes
 * a chain of gates in fixed order: source, a Boolean check on its message id, parsing, then
 * expiry. Only then is it persisted, optionally reported for delivery, and passed on with the
 * persisted id. Any failed gate or exception returns false, so the caller knows it was not
 * handled. Token changes are forwarded unchanged.
 */
package app.push

import com.google.firebase.messaging.RemoteMessage
import app.domain.SuspendMessageHandler
import app.lifecycle.Logger2
import app.logging.AppLogger
import pushnotification.getMessageDe
import pushnotification.getMessageMc
import pushnotification.getMessageSource
import pushnotification.isExpired
import pushnotification.parsePushNotification
import app.notification.api.NotificationDispatcher
import app.notification.api.NotificationHandler
import app.notification.api.NotificationSaver
import app.notification.api.PushTokenSender
import app.notification.api.TokenRemover
import kotlin.coroutines.cancellation.CancellationException

class PushMessageHandler(
    private val notifyPushNotificationReceivedUseCase: NotificationHandler,
    private val sendFcmTokenToServerUseCase: PushTokenSender,
    private val sendPushNotificationDeliveryUseCase: NotificationSaver,
    private val persistPushNotificationUseCase: NotificationDispatcher,
    private val checkPushNotificationMessageUseCase: TokenRemover
) : SuspendMessageHandler {

    override suspend fun onMessageReceived(message: RemoteMessage): Boolean {
        try {

            // Only messages whose source is "ap" are handled here
            val source = message.getMessageSource()
            if (source != "ap")
                return false

            val messageId =  message.getMessageMc()
            // A message without this id skips the check entirely; with one, a false answer stops
            // processing before anything is persisted.
            if (messageId != null) {
                // A result that is not a Boolean makes this cast throw, and the generic catch
                // below turns that into false.
                val fresh = checkPushNotificationMessageUseCase.removeToken(messageId) as Boolean
                if (!fresh)
                    return false
            }

            val notification = message.parsePushNotification()
                ?: return false

            if (notification.isExpired())
                return false

            // A null id means nothing is reported or handed on, so no delivery report goes out for
            // an unpersisted notification.
            val id = persistPushNotificationUseCase.dispatchNotification(notification) as Long?
                ?: return false

            // The delivery report depends only on this optional field; its absence never blocks
            // the handler.
            message.getMessageDe()?.let {
                sendPushNotificationDeliveryUseCase.saveNotification(it, notification)
            }

            // Attach the id returned when the notification was persisted
            val finalNotification = notification.copy(id = id)
            Logger2.debug("Push_Notification", finalNotification.toString())
            notifyPushNotificationReceivedUseCase.handleNotification(finalNotification)

            return true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.logException(e)
            AppLogger.logException(e)
            return false
        }
    }

    override suspend fun onNewToken(token: String) {
        sendFcmTokenToServerUseCase.sendToken(token)
    }

}
