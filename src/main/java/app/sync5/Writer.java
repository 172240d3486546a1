/*
 * Suspending write that sends a sync data request and returns an untyped result.
 */
package app.sync5;

import app.service.SyncDataRequest;

import kotlin.coroutines.Continuation;

public interface Writer {
    Object write(SyncDataRequest request, Continuation cont);
}
