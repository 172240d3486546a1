/*
 * Calls retry on the given target, switching flag to true whenever mask bit 1 is set. Example:
 * mask 1 with flag false calls retry(true, continuation), while mask 0 keeps false.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface BooleanRetryable {

    // Fills in the default argument for each bit set in mask.
    static Object retry$default(BooleanRetryable target, boolean flag, Continuation continuation, int mask, Object marker) {
        // A non-null marker always throws before retry is reached.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke-gIAlu-s");
        } else if ((mask & 1) != 0) {
            flag = true;
        }
        return target.retry(flag, continuation);
    }

    Object retry(boolean flag, Continuation continuation);
}
