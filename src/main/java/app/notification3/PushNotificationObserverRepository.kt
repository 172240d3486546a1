package app.notification3

import app.domain.ObservableValue
import ir.welvotra.android.core.notification.domain.model.PushNotification

/**
 * Holds the observers of incoming push notifications: handleAction adds one, handleDismiss
 * removes it (as the push repository's add/remove calls reach them), display hands a received
 * notification to every observer. Nothing is replayed to an observer added later.
 */
@Suppress("UNCHECKED_CAST")
class PushNotificationObserverRepository : NotificationListener {

    private val observable = ObservableValue<PushNotification>(null, true)

    @Synchronized
    override fun handleAction(observer: ObservableValue.ValueObserver<*>) {
        observable.addObserver(observer as ObservableValue.ValueObserver<PushNotification>)
    }

    @Synchronized
    override fun handleDismiss(observer: ObservableValue.ValueObserver<*>) {
        observable.removeObserver(observer as ObservableValue.ValueObserver<PushNotification>)
    }

    @Synchronized
    override fun display(notification: PushNotification) {
        observable.setValue(notification)
    }
}
