/*
 * Implements ErrorReporter's reportError by handing the given observer, of any value type, to the
 * listener's handleDismiss.
 */
package app.notification.api

import app.domain.ObservableValue
import app.notification3.NotificationListener

class PushObserverRegistrar(
    private val pushNotificationObserverRepository: NotificationListener
): ErrorReporter {
    override fun reportError(observer: ObservableValue.ValueObserver<*>) {
        pushNotificationObserverRepository.handleDismiss(observer)
    }
}
