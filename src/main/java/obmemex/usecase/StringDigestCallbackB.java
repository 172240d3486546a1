/*
 * A second String consumer declaring NoSuchAlgorithmException, separate from StringDigestCallback.
 */
package obmemex.usecase;

import java.security.NoSuchAlgorithmException;

public interface StringDigestCallbackB {
    void invoke(String value) throws NoSuchAlgorithmException;
}
