/*
 * Schedules an event retry and its reporting as Kotlin suspending calls, exposing delay and
 * expiry.
 */
package events.scheduler;

import kotlin.coroutines.Continuation;

public interface RetryScheduler {

    Object retry(Continuation $completion);

    long getDelay();

    long getExpireAt();

    Object reportEvent(Continuation $completion);
}
