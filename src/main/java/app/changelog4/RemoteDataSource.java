/*
 * Three Kotlin suspend operations: fetch everything, fetch one item by string id, and save a raw
 * List of posts.
 */
package app.changelog4;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RemoteDataSource {

     Object fetchAll(Continuation continuation);

     Object fetchById(String id, Continuation continuation);

     Object saveAll(List posts, Continuation continuation);
}
