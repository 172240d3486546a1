package app.adapters;

import kotlin.coroutines.Continuation;

/**
 * A suspend call keyed by a profileId string; Kotlin's coroutine machinery supplies the trailing
 * Continuation.
 */
public interface ProfileLoader {
    Object loadProfile(String profileId, Continuation continuation);
}
