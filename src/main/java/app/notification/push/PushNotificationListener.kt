/*
 * Publishes push notifications through an ObservableValue that starts at null. display sets the
 * value, handleDismiss adds an observer and handleAction removes one.
 */
package app.notification.push

import app.domain.ObservableValue
import app.domain.ObservableValue.ValueObserver
import app.notification3.NotificationListener
import ir.welvotra.android.core.notification.domain.model.PushNotification

class PushNotificationListener : NotificationListener {
    private val observable =
        ObservableValue<PushNotification?>(
            null,
            true
        )

    /**
     * The cast is unchecked because of type erasure, so an observer of another type gets through
     * here and fails only when it receives a value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun handleAction(observer: ValueObserver<*>) {
        observable.removeObserver(observer as ValueObserver<PushNotification?>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleDismiss(observer: ValueObserver<*>) {
        observable.addObserver(observer as ValueObserver<PushNotification?>)
    }

    override fun display(pushNotification: PushNotification) {
        observable.setValue(pushNotification)
    }
}
