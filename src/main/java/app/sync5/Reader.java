/*
 * Suspending read for a given service, with an untyped result.
 */
package app.sync5;

import app.service.Service2;

import kotlin.coroutines.Continuation;

public interface Reader {
    Object read(Service2 service, Continuation cont);
}
