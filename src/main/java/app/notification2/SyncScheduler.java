/*
 * A paired start and stop, both Kotlin suspend functions that take no other arguments.
 */
package app.notification2;

import kotlin.coroutines.Continuation;

public interface SyncScheduler {
    Object start(Continuation continuation);
    Object stop(Continuation continuation);
}
