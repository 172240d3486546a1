/*
 * Coroutine-style contract that updates the value stored under one lookup key.
 */
package api;

import kotlin.coroutines.Continuation;

public interface UpdateApi {

    public Object updateLookup(String key, String value, Continuation continuation);
}
