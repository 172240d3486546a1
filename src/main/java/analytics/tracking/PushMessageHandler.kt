/*
 * Forwards new push tokens to AnalyticsDispatcher. For each received message, it records in
 * EventAttributeStore how the "ss" event was reached and then routes the message by its source.
 */
package analytics.tracking

import app.domain.SuspendMessageHandler
import com.google.firebase.messaging.RemoteMessage
import com.webengage.sdk.android.WebEngage
import ir.welvotra.android.analytics.model.AnalyticMethodType

class PushMessageHandler : SuspendMessageHandler {

    override suspend fun onNewToken(firebaseToken: String) {
        AnalyticsDispatcher.sendFirebaseToken(firebaseToken)
    }

    override suspend fun onMessageReceived(remoteMessage: RemoteMessage): Boolean {
        // These attributes are set for every message, whatever its source. Without a messageId,
        // any earlier unread Referrer stays in place.
        EventAttributeStore.setAttribute("ss", "Method", AnalyticMethodType.NOTIFICATION)
        remoteMessage.messageId?.let {
            EventAttributeStore.setAttribute("ss", "Referrer", it)
        }
        // Returns true only when the "source" entry is "webengage", after handing the data to
        // WebEngage.
        return when (remoteMessage.data["source"] as String?) {
            "webengage" -> {
                WebEngage.get().receive(remoteMessage.data)
                true
            }
            else -> {
                false
            }
        }
    }
}
