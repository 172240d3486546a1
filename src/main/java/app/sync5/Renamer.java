/*
 * Suspending rename that applies a new name string to a service.
 */
package app.sync5;

import app.service.Service2;

import kotlin.coroutines.Continuation;

public interface Renamer {
    Object rename(Service2 service, String name, Continuation cont);
}
