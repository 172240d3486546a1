/*
 * Kotlin suspend-style lookup: one String in, an untyped Object result out.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface StringLookupService {
    Object lookup(String value, Continuation continuation);
}
