/*
 * Each error callback registers the given observer with the listener repository by calling
 * addListener with it.
 */
package app.subscription

import app.domain.ObservableValue
import subscription.ObservableListener

class RemoveSubscriptionObserverUseCase(
    private val subscriptionObserverRepository: ObservableListener,
) : ErrorCallback {

    override fun onError(observer: ObservableValue.ValueObserver<*>) {
        subscriptionObserverRepository.addListener(observer)
    }
}
