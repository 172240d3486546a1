/*
 * Implements the subscription repository by forwarding each call to one injected collaborator.
 * addListener goes to the error callback and removeListener to the result callback.
 * saveSubscription goes to the renewer. fetchSubscription calls setActive(true) on the active
 * setter.
 */
package app.subscription2

import app.domain.ObservableValue
import app.subscription.ActiveSetter
import app.subscription.ErrorCallback
import app.subscription.Fetcher
import app.subscription.ResultCallback
import app.subscription.SubscriptionRenewer
import ir.welvotra.android.core.subscription.domain.model.Subscription

class SubscriptionControllerImpl(
    private val setSubscriptionUseCase : SubscriptionRenewer,
    private val getSubscriptionUseCase : Fetcher,
    private val deleteSubscriptionUseCase: ActiveSetter,
    private val registerSubscriptionObserverUseCase: ResultCallback,
    private val unregisterSubscriptionObserverUseCase: ErrorCallback
): SubscriptionRepository {

    override fun addListener(observer: ObservableValue.ValueObserver<*>) {
        unregisterSubscriptionObserverUseCase.onError(observer)
    }

    override fun removeListener(observer: ObservableValue.ValueObserver<*>) {
        registerSubscriptionObserverUseCase.onResult(observer)
    }

    /**
     * Suspends until the renewer's renew call returns.
     */
    override suspend fun saveSubscription(subscription: Subscription) {
        setSubscriptionUseCase.renew(subscription)
    }

    override suspend fun fetchSubscription() {
        deleteSubscriptionUseCase.setActive(true)
    }
}
