/*
 * Declares a function from two strings and a SignatureAlgorithm to a string.
 */
package app.keystore2;

import app.signing.SignatureAlgorithm;

public interface KeyedStringTransformer {
    String transform(String str, String str2, SignatureAlgorithm signatureAlgorithm);
}
