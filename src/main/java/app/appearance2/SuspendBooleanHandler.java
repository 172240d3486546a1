/*
 * Suspending handler on a boolean, with an untyped continuation result.
 */
package app.appearance2;

import kotlin.coroutines.Continuation;

public interface SuspendBooleanHandler {
    Object handle(boolean arg, Continuation $completion);
}
