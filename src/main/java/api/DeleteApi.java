/*
 * Coroutine-style contract that deletes one item identified by a string id.
 */
package api;

import kotlin.coroutines.Continuation;

public interface DeleteApi {

    public Object deleteItem(String id, Continuation continuation);
}
