/*
 * Declares suspending sync controls: syncing given ids, pushing a location, starting and stopping
 * per RequestMode, setting a retry count, submitting queued requests, clearing the queue,
 * enabling, setting an interval in seconds, and refreshing. Every method takes a continuation and
 * returns Object.
 */
package app.sync4;

import ir.welvotra.android.core.gps.domain.model.Location;
import ir.welvotra.android.core.sync.domain.model.RequestMode;

import kotlin.coroutines.Continuation;

public interface SyncService {

    Object syncIds(Integer[] idsToSync, Continuation $completion);

    Object updateLocation(Location location, Continuation $completion);

    Object startSync(RequestMode requestMode, Continuation $completion);

    Object stopSync(RequestMode requestMode, Continuation $completion);

    Object retryCount(int count, Continuation $completion);

    /**
     * A request is described by its url, request key and raw payload strings, plus a RequestMode.
     */
    Object submitRequest(String url, String requestKey, String payload, RequestMode requestMode, Continuation $completion);

    Object clearQueue(Continuation $completion);

    Object setEnabled(boolean enabled, Continuation $completion);

    Object setInterval(int intervalSec, Continuation $completion);

    Object refresh(Continuation $completion);
}
