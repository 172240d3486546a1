/*
 * Suspending processing step that takes a Tier.
 */
package inquiry;

import app.signing.Tier;

import kotlin.coroutines.Continuation;

public interface Processor {
    Object process(Tier tier, Continuation continuation);
}
