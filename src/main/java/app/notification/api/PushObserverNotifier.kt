/*
 * Implements NotificationReceiver by passing each received notification to the listener's display;
 * unlike the DAO adapters, this call does not suspend.
 */
package app.notification.api

import app.notification3.NotificationListener
import ir.welvotra.android.core.notification.domain.model.PushNotification

class PushObserverNotifier(
    private val pushNotificationObserverRepository: NotificationListener
):NotificationReceiver {
    override fun onNotificationReceived(pushNotification: PushNotification) {
        pushNotificationObserverRepository.display(pushNotification)
    }
}
