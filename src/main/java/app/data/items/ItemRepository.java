/*
 * Declares item data operations for callers written in Java. Each method that takes a Continuation
 * is a Kotlin suspend function, so it returns either its result or the coroutine-suspended marker.
 * update, bind, replace and track are plain calls that hand their result to an observer, binder or
 * store passed in by the caller.
 */
package app.data.items;

import app.core.binding.Binder;
import app.domain.ObservableValue;
import app.items.ItemStore;
import app.service.Service2;
import app.service.SyncDataRequest;

import kotlin.coroutines.Continuation;

public interface ItemRepository {
    Object clearAll(Continuation continuation);

    Object fetchPage(SyncDataRequest syncDataRequest, Continuation continuation);

    Object findByKey(String str, Continuation continuation);

    Object loadItem(Service2 service2, Continuation continuation);

    Object saveItem(Service2 service2, Continuation continuation);

    void update(Service2 service2, ObservableValue.ValueObserver events);

    void bind(SyncDataRequest syncDataRequest, Binder binder);

    void replace(Service2 service2, ObservableValue.ValueObserver events);

    Object sync(Continuation continuation);

    void track(ItemStore itemStore);
}
