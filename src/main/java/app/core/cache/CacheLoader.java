/*
 * Cache contract with a plain clearCache call and a coroutine-based fetch returning Object.
 */
package app.core.cache;

import kotlin.coroutines.Continuation;

public interface CacheLoader {
    void clearCache();

    Object fetch(Continuation continuation);
}
