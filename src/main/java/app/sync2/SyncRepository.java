/*
 * Declares sync lifecycle, scheduling, waiting and upload operations in Kotlin suspend style, each
 * returning a result or suspension marker, plus ValueObserver listener registration and removal.
 */
package app.sync2;

import app.domain.ObservableValue;

import kotlin.coroutines.Continuation;

public interface SyncRepository {
    void addListener(ObservableValue.ValueObserver valueObserver);

    Object cancel(Continuation continuation);

    Object pause(Continuation continuation);

    Object resume(Continuation continuation);

    Object scheduleAfter(long delay, Continuation continuation);

    Object start(Continuation continuation);

    Object waitFor(long timeout, Continuation continuation);

    void removeListener(ObservableValue.ValueObserver observer);

    Object upload(String name, long timestamp, boolean force, Continuation continuation);
}
