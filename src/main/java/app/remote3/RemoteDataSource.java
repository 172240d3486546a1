/*
 * Coroutine-style source that lists all values, fetches one by name, or updates the value for a
 * name.
 */
package app.remote3;

import kotlin.coroutines.Continuation;

public interface RemoteDataSource {

    Object getAll(Continuation continuation);

    Object getByName(String name, Continuation continuation);

    Object update(String name, String value, Continuation continuation);

}
