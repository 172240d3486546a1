package app.adapters;

import kotlin.coroutines.Continuation;

/**
 * An upload step exposed as a Kotlin suspend function, with no argument besides the Continuation.
 */
public interface LogUploader {
    Object upload(Continuation continuation);
}
