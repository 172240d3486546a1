/*
 * Suspend-style data access contract for subscriptions: read all of them, delete all of them, or
 * insert one SubscriptionEntity, each taking a Kotlin Continuation and returning an Object.
 */
package app.subscription.data;

import ir.welvotra.android.core.subscription.data.local.entity.SubscriptionEntity;

import kotlin.coroutines.Continuation;

public interface SubscriptionDao2 {

    Object getAllSubscriptions(Continuation continuation);

    Object deleteAll(Continuation continuation);

    Object insertSubscription(SubscriptionEntity entity, Continuation continuation);
}
