package app.data.source;

import kotlin.coroutines.Continuation;

/**
 * Fetch methods are Kotlin suspend functions seen from Java; the Object result may be the
 * suspension marker.
 */
public interface RemoteDataSource {
    boolean isReady();

    Object fetchById(int id, Continuation continuation);

    Object fetchByKey(String key, Continuation continuation);
}
