/*
 * Tests a String and may throw the checked NoSuchAlgorithmException to callers.
 */
package obmemex.usecase;

import java.security.NoSuchAlgorithmException;

public interface StringCheck {
    boolean invoke(String value) throws NoSuchAlgorithmException;
}
