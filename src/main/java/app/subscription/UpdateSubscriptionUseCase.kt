/*
 * Renewal fetches the stored subscription, calls setActive(false) on the injected setter when one
 * exists and differs, saves the new value, then invokes the notify action on the main dispatcher.
 */
package app.subscription

import ir.welvotra.android.core.subscription.domain.model.Subscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import subscription.SubscriptionRepository

class UpdateSubscriptionUseCase(
    private val getSubscriptionUseCase: Fetcher,
    private val deleteSubscriptionUseCase: ActiveSetter,
    private val notifySubscriptionStateChangedUseCase: Action,
    private val subscriptionRepository: SubscriptionRepository,
) : SubscriptionRenewer {

    override suspend fun renew(subscription: Subscription) {
        val old = getSubscriptionUseCase.fetch()
        if (old != null) {
            // An equal stored subscription ends renew early, with no save and no notification.
            if (old == subscription) return
            deleteSubscriptionUseCase.setActive(false)
        }

        subscriptionRepository.save(subscription)
        withContext(Dispatchers.Main) {
            notifySubscriptionStateChangedUseCase.invoke()
        }
    }
}
