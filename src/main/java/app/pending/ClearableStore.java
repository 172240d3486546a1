/*
 * Pairs a suspend-shaped item load with a synchronous clear operation.
 */
package app.pending;

import kotlin.coroutines.Continuation;

public interface ClearableStore {
    Object loadItems(Continuation continuation);

    void clear();
}
