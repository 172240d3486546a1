/*
 * Each result callback detaches the given observer from the listener repository by calling
 * removeListener with it.
 */
package app.subscription

import app.domain.ObservableValue
import subscription.ObservableListener

class AddSubscriptionObserverUseCase(private val subscriptionObserverRepository: ObservableListener) :
    ResultCallback {

    override fun onResult(observer: ObservableValue.ValueObserver<*>) {
        subscriptionObserverRepository.removeListener(observer)
    }

}
