/*
 * Implements ErrorListener's onError by handing the given observer, of any value type, to the
 * listener's handleAction.
 */
package app.notification.api

import app.domain.ObservableValue
import app.notification3.NotificationListener

class PushObserverUnregistrar(
    private val pushNotificationObserverRepository: NotificationListener
): ErrorListener {
    override fun onError(observer: ObservableValue.ValueObserver<*>) {
        pushNotificationObserverRepository.handleAction(observer)
    }
}
