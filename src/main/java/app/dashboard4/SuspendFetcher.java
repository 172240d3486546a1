/*
 * Suspending-style contract that takes only a Continuation and yields its result as Object.
 */
package app.dashboard4;

import kotlin.coroutines.Continuation;

public interface SuspendFetcher {
    Object fetch(Continuation continuation);
}
