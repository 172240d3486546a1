/*
 * Declares access to a salt byte array and a way to derive a SecretKey from a password and key
 * size, which may fail with algorithm or provider exceptions.
 */
package app.security.keystore;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.SecretKey;

public interface KeyMaterialProvider {
    byte[] getSalt();

    SecretKey deriveKey(String password, int keySize) throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException;
}
