package app.adapters;

import kotlin.coroutines.Continuation;

/**
 * An argument-free suspend operation; the Object it returns is either its result or a suspension
 * marker.
 */
public interface SessionCleaner {
    Object clear(Continuation continuation);
}
