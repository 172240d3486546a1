/*
 * Contract that reports whether it is enabled and loads or saves state asynchronously.
 */
package storage;

import kotlin.coroutines.Continuation;

public interface StateStore {

    boolean isEnabled();

    Object loadState(Continuation continuation);

    Object saveState(Continuation continuation);
}
