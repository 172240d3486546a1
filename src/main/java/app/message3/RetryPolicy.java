/*
 * Kotlin suspending call that takes a delay in milliseconds as a long.
 */
package app.message3;

import kotlin.coroutines.Continuation;

public interface RetryPolicy {
    Object retryAfter(long retryAfterMs, Continuation $completion);
}
