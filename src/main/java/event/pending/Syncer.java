/*
 * Suspending sync of a name under an EventRetryStrategy.
 */
package event.pending;

import events.retry.EventRetryStrategy;

import kotlin.coroutines.Continuation;

public interface Syncer {
    Object sync(String name, EventRetryStrategy retryStrategy, Continuation continuation);
}
