package app.adapters;

import kotlin.coroutines.Continuation;

/**
 * A fetch with no input, exposed as a Kotlin suspend function, so the Object it returns is either
 * the result or a suspension marker.
 */
public interface ConfigFetcher {
    Object fetch(Continuation continuation);
}
