/*
 * Check over a byte array that returns true or false for the given input.
 */
package app.callback3;

public interface ByteVerifier {
    boolean verify(byte[] input);
}
