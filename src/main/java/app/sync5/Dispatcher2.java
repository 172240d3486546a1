/*
 * Suspending dispatch operation that takes a service and a coroutine continuation.
 */
package app.sync5;

import app.service.Service2;

import kotlin.coroutines.Continuation;

public interface Dispatcher2 {
    Object dispatch(Service2 service, Continuation cont);
}
