/*
 * Suspending delay for a given duration, using Kotlin's Continuation-based calling convention.
 */
package timing;

import kotlin.coroutines.Continuation;

public interface DelayProvider {
    Object delayFor(long duration, Continuation continuation);
}
