package app.notification.push

import app.domain.ObservableValue
import app.domain.ObservableValue.ValueObserver
import app.notification3.NotificationListener
import ir.welvotra.android.core.notification.domain.model.PushNotification

class PushNotificationListener : NotificationListener {
    /**
     * Holds null until the first push arrives, so observers must accept a null value.
     */
    private val observable =
        ObservableValue<PushNotification?>(
            null,
            true
        )

    override fun removeListener(observer: ValueObserver<PushNotification?>) {
        observable.removeObserver(observer)
    }

    override fun addListener(observer: ValueObserver<PushNotification?>) {
        observable.addObserver(observer)
    }

    /**
     * Each push replaces the single held value, and observers are reached through the observable.
     */
    override fun updateListeners(pushNotification: PushNotification) {
        observable.setValue(pushNotification)
    }
}
