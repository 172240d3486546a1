/*
 * Suspending lookup driven by a query string, with an untyped result.
 */
package app.sync5;

import kotlin.coroutines.Continuation;

public interface Lookup {
    Object lookup(String query, Continuation cont);
}
