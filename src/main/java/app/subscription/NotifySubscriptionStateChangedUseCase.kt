/*
 * Invoking this Action calls clearListeners on the observer listener repository.
 */
package app.subscription

import subscription.ObservableListener

class NotifySubscriptionStateChangedUseCase(private val subscriptionObserverRepository: ObservableListener) :
    Action {

    override fun invoke() {
        subscriptionObserverRepository.clearListeners()
    }

}
