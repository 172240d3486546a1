/*
 * Forwards to sendSecure, passing null for each of the third to eighth strings whose mask bit is
 * set (4, 8, 16, 32, 64 and 128 in that order). first and data are never replaced. Example: mask
 * 12 nulls third and fourth and keeps fifth to eighth, while mask 0 forwards every argument as
 * given. A non-null marker throws UnsupportedOperationException before anything is forwarded.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface SecureRequest {

    // Fills in null for each optional string whose bit is set in mask.
    static Object sendSecure$default(SecureRequest target, String first, byte[] data, String third, String fourth, String fifth, String sixth, String seventh, String eighth, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke-tZkwj4A");
        } else if ((mask & 4) != 0) {
            third = null;
        }
        return target.sendSecure(first, data, third, (mask & 8) != 0 ? null : fourth, (mask & 16) != 0 ? null : fifth, (mask & 32) != 0 ? null : sixth, (mask & 64) != 0 ? null : seventh, (mask & 128) != 0 ? null : eighth, continuation);
    }

    Object sendSecure(String first, byte[] data, String third, String fourth, String fifth, String sixth, String seventh, String eighth, Continuation continuation);
}
