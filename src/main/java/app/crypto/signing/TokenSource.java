/*
 * One Kotlin suspend-style call taking a string, an int and SignatureParams.
 */
package app.crypto.signing;

import app.signing.SignatureParams;

import kotlin.coroutines.Continuation;

public interface TokenSource {
    Object fetchToken(String str, int i, SignatureParams signatureParams, Continuation continuation);
}
