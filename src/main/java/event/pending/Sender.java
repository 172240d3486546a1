/*
 * Suspending send of a name and a flag, resolving to Boolean.
 */
package event.pending;

import kotlin.coroutines.Continuation;

public interface Sender {
    Object send(String name, boolean flag, Continuation<? super Boolean> continuation);
}
