/*
 * Calls requestPage on the target, replacing count with 364 when mask bit 2 is set. value, since
 * and continuation pass unchanged, and no other mask bit is read. Example: mask 3 with count 10
 * calls requestPage(value, 364, since, continuation), while mask 1 keeps 10. A non-null marker
 * throws instead.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface PagedRequest {

    // Fills in the default argument for each bit set in mask.
    static Object requestPage$default(PagedRequest target, String value, int count, Long since, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke-BWLJW6A");
        } else if ((mask & 2) != 0) {
            count = 364;
        }
        return target.requestPage(value, count, since, continuation);
    }

    Object requestPage(String value, int count, Long since, Continuation continuation);
}
