/*
 * Declares a coroutine-style wait for a result keyed by an int.
 */
package app.dialogs;

import kotlin.coroutines.Continuation;

public interface DelayedResult {
    public Object awaitResult(int i, Continuation continuation);
}
