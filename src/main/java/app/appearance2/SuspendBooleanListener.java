/*
 * Suspending listener given a boolean, with an untyped continuation.
 */
package app.appearance2;

import kotlin.coroutines.Continuation;

public interface SuspendBooleanListener {
    Object notifyChanged(boolean arg, Continuation $completion);
}
