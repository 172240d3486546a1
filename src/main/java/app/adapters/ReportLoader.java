package app.adapters;

import kotlin.coroutines.Continuation;

/**
 * Loads by reportId as a Kotlin suspend function, so Java callers must pass a Continuation
 * themselves.
 */
public interface ReportLoader {
    Object load(String reportId, Continuation continuation);
}
