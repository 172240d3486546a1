/*
 * String cipher contract. encrypt declares no checked exceptions. decrypt can throw the standard
 * java.security and javax.crypto errors for a bad key, algorithm, parameter, padding or block
 * size, and callers must handle them.
 */
package api.request;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface StringCipher {
    String encrypt(String plain);

    String decrypt(String cipher) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
