/*
 * Declares signing of a string with a given private key entry and SignatureAlgorithm, returning a
 * string and letting algorithm, key and signature exceptions propagate.
 */
package app.keystore2;

import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import app.signing.SignatureAlgorithm;

public interface KeyStoreSigner {
    String sign(String str, KeyStore.PrivateKeyEntry entry, SignatureAlgorithm signatureAlgorithm) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException;
}
