/*
 * Validates one String in suspend style; callers must cast the Object result.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface StringValidator {
    Object validate(String value, Continuation continuation);
}
