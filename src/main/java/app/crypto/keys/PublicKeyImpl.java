/*
 * A public key, held as encoded bytes plus an algorithm identifier.
 */
package app.crypto.keys;

import app.crypto.bytes.ByteArrays;

public class PublicKeyImpl extends AlgorithmKey {

    public final byte[] encodedBytes;

    public PublicKeyImpl(
            AlgorithmIdentifier algorithm,
            byte[] encodedBytes) {
        // true marks this key as public in KeyBase.
        super(true, algorithm);
        this.encodedBytes = ByteArrays.copy(encodedBytes);
    }

    public byte[] getEncoded() {
        return ByteArrays.copy(this.encodedBytes);
    }
}
