/*
 * Declares a store of one Subscription, fetched and saved in Kotlin suspend style, with
 * ValueObserver listeners added and removed by callers.
 */
package app.subscription2;

import app.domain.ObservableValue;

import ir.welvotra.android.core.subscription.domain.model.Subscription;

import kotlin.coroutines.Continuation;

public interface SubscriptionRepository {
    void addListener(ObservableValue.ValueObserver valueObserver);

    Object fetchSubscription(Continuation continuation);

    void removeListener(ObservableValue.ValueObserver valueObserver);

    Object saveSubscription(Subscription subscription, Continuation continuation);
}
