/*
 * A Kotlin suspend function seen from Java: a Continuation goes in, and the Object that comes out
 * is the result or a suspension marker.
 */
package app.adapters;

import kotlin.coroutines.Continuation;

public interface CacheWarmer {
    Object warm(Continuation continuation);
}
