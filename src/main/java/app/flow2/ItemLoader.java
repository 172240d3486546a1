/*
 * Kotlin suspending load; the Object result is the loaded items or the suspension marker.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

public interface ItemLoader {
    Object loadItems(Continuation $completion);
}
