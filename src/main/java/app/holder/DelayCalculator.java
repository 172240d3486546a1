/*
 * Declares a suspending wait in milliseconds and a delay computed from a count.
 */
package app.holder;

import kotlin.coroutines.Continuation;

public interface DelayCalculator {
    Object awaitDelay(long millis, Continuation continuation);
    long computeDelay(long times);
}
