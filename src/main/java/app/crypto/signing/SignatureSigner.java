/*
 * Declares one Kotlin suspend-style call taking a private key entry, a SignatureAlgorithm and
 * SignatureParams; its result comes back as Object or through the Continuation.
 */
package app.crypto.signing;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

import app.signing.SignatureAlgorithm;
import app.signing.SignatureParams;

import kotlin.coroutines.Continuation;

public interface SignatureSigner {
    Object signWithKey(KeyStore.PrivateKeyEntry privateKeyEntry, SignatureAlgorithm signatureAlgorithm, SignatureParams signatureParams, Continuation continuation) throws IOException, InvalidKeyException, NoSuchAlgorithmException;
}
