/*
 * Disposable loader with a plain clearState call and a loadData that takes a Kotlin coroutine
 * Continuation and returns Object.
 */
package api.request;

import app.registration3.Disposable;

import kotlin.coroutines.Continuation;

public interface ClearableLoader extends Disposable {
    void clearState();

    Object loadData(Continuation continuation);
}
