/*
 * Declares a source that reports readiness and fetches an ActionModel by integer id or string key
 * in Kotlin suspend style.
 */
package app.data.source;

import kotlin.coroutines.Continuation;

import message.ActionModel;

public interface RemoteDataSource {
    boolean isReady();

    Object fetchById(int id, Continuation<? super ActionModel> continuation);

    Object fetchByKey(String key, Continuation<? super ActionModel> continuation);
}
