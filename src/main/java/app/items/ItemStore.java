/*
 * Pairs a suspend-shaped update of a service's data with a synchronous validity check.
 */
package app.items;

import app.service.Service2;

import kotlin.coroutines.Continuation;

public interface ItemStore {
    Object updateItem(Service2 service, String data, Continuation continuation);

    boolean isValid(Service2 service);
}
