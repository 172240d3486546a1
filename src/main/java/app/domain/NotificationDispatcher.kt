/*
 * Fans Firebase messaging callbacks out to registered handlers: every handler gets each new token,
 * while a message goes to handlers in iteration order until one returns true.
 */
package app.domain

import com.google.firebase.messaging.RemoteMessage

class NotificationDispatcher(private val handlers: MessageHandlerRegistry) : SuspendMessageReceiver {
    override suspend fun onNewToken(token: String) {
        for (api in handlers) (api as SuspendMessageHandler).onNewToken(token)
    }

    override suspend fun onMessageReceived(message: RemoteMessage) {
        // Stops at the first handler that consumes the message
        for (api in handlers) {
            if ((api as SuspendMessageHandler).onMessageReceived(message) as Boolean) break
        }
    }
}
