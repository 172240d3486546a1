/*
 * Coroutine-style item store that fetches one item by id, loads all items, or updates one item's
 * value.
 */
package storage;

import kotlin.coroutines.Continuation;

public interface ItemRepository {

    Object fetchItem(String id, Continuation continuation);

    Object loadItems(Continuation continuation);

    Object updateItem(String id, String value, Continuation continuation);
}
