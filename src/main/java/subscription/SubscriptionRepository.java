/*
 * Coroutine-style store for a Subscription offering save, load and clear, each completing through
 * a Continuation.
 */
package subscription;

import ir.welvotra.android.core.subscription.domain.model.Subscription;

import kotlin.coroutines.Continuation;

public interface SubscriptionRepository {
    Object save(Subscription subscription, Continuation continuation);

    Object load(Continuation continuation);

    Object clear(Continuation continuation);
}
