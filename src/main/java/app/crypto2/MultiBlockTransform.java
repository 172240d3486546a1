/*
 * Encryptor extension adding rekeying and batch encryption over block arrays.
 */
package app.crypto2;

public interface MultiBlockTransform extends Encryptor {
    MultiBlockTransform withKey(byte[] key);

    byte[][] encryptAll(byte[][] blocks);

    byte[][] decryptAll(byte[][] blocks);
}
