/*
 * Fetches by calling the repository's clear and casting its result to a nullable Subscription, so
 * a null result yields null.
 */
package app.subscription

import ir.welvotra.android.core.subscription.domain.model.Subscription
import subscription.SubscriptionRepository

class GetSubscriptionUseCase(private val subscriptionRepository: SubscriptionRepository) :
    Fetcher {

    override suspend fun fetch(): Subscription? {
        return subscriptionRepository.clear() as Subscription?
    }

}
