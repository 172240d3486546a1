/*
 * Coroutine-style contract that synchronizes either everything at once or a single item by id.
 */
package storage;

import kotlin.coroutines.Continuation;

public interface SyncSource {

    Object syncAll(Continuation continuation);

    Object syncItem(String id, Continuation continuation);
}
