/*
 * Consumes a String and may throw NoSuchAlgorithmException, which callers must handle.
 */
package obmemex.usecase;

import java.security.NoSuchAlgorithmException;

public interface StringDigestCallback {
    void invoke(String value) throws NoSuchAlgorithmException;
}
