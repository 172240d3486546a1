/*
 * Coroutine-style source that fetches items for a tag list, refreshes, and reports whether it is
 * active.
 */
package sync;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SyncSource {
    Object fetchItems(List tags, Continuation continuation);

    Object refresh(Continuation continuation);

    boolean isActive();
}
