/*
 * Remote source for sync data, exposed as a Kotlin suspend call that takes a request and a string.
 */
package ir.welvotra.android.core.sync.data.remote;

import app.service.SyncDataRequest;

import kotlin.coroutines.Continuation;

public interface RemoteSyncDataSource {
    Object fetchData(SyncDataRequest syncDataRequest, String value, Continuation continuation);
}
