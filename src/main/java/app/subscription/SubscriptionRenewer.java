/*
 * Suspend-style contract that renews a given Subscription through a Kotlin Continuation.
 */
package app.subscription;

import ir.welvotra.android.core.subscription.domain.model.Subscription;

import kotlin.coroutines.Continuation;

public interface SubscriptionRenewer {
    Object renew(Subscription subscription, Continuation continuation);
}
