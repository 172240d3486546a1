/*
 * Asynchronous item store in continuation-passing form: each operation takes a Kotlin Continuation
 * as its final argument and returns Object. Insert, update and delete take a Service2, while save
 * takes a SyncDataRequest.
 */
package app.callbacks2;

import app.service.Service2;
import app.service.SyncDataRequest;

import kotlin.coroutines.Continuation;

public interface ItemRepository {
    Object delete(Service2 service, Continuation continuation);

    Object fetchAll(Continuation continuation);

    Object fetchById(String id, Continuation continuation);

    Object insert(Service2 service, Continuation continuation);

    Object refresh(Continuation continuation);

    Object save(SyncDataRequest syncDataRequest, Continuation continuation);

    Object update(Service2 service, Continuation continuation);
}
