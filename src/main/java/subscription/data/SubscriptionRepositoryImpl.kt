/*
 * Stores subscriptions through SubscriptionDao2 and runs save, load and clear under one Mutex, so
 * calls on the same instance never overlap.
 */
package subscription.data

import subscription.SubscriptionRepository
import ir.welvotra.android.core.subscription.domain.model.Subscription
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ir.welvotra.android.core.subscription.data.local.entity.SubscriptionEntity
import subscription.mapping.toEntity
import subscription.mapping.toSubscription
import app.subscription.data.SubscriptionDao2

class SubscriptionRepositoryImpl(
    private val localSubscriptionDataSource: SubscriptionDao2,
) : SubscriptionRepository {

    private val mutex = Mutex()
    override suspend fun save(subscription: Subscription) {
        mutex.withLock {
            val entity = subscription.toEntity()
            localSubscriptionDataSource.insertSubscription(entity)
        }
    }

    override suspend fun load(): Boolean {
        return mutex.withLock {
            // The DAO result is cast to Boolean; a value of another type throws
            // ClassCastException, and withLock still releases the mutex.
            localSubscriptionDataSource.getAllSubscriptions() as Boolean
        }
    }

    override suspend fun clear(): Subscription? {
        return mutex.withLock {
            // A null result from deleteAll yields null; otherwise the entity is mapped back to a
            // Subscription.
            val data = localSubscriptionDataSource.deleteAll() as SubscriptionEntity?
            data?.let { it.toSubscription() }
        }
    }
}
