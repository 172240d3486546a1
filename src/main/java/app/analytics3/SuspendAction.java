/*
 * Declares one coroutine-style action that takes a Continuation and returns an Object result.
 */
package app.analytics3;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    public Object execute(Continuation $completion);
}
