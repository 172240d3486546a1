/*
 * Declares coroutine-style appearance operations: a fetch keyed by an int, and two writes that
 * each take an Appearance, all ending in a Continuation.
 */
package app.appearance;

import ir.welvotra.android.core.config.domain.model.Appearance;

import kotlin.coroutines.Continuation;

public interface AppearanceRepository {
    Object fetchCount(int i, Continuation continuation);

    Object saveAppearance(Appearance appearance, Continuation continuation);

    Object updateAppearance2(Appearance appearance, Continuation continuation);
}
