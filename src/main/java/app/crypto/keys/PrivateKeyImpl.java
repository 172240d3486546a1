/*
 * A private key, held as encoded bytes plus an algorithm identifier.
 */
package app.crypto.keys;

import app.crypto.bytes.ByteArrays;

public class PrivateKeyImpl extends AlgorithmKey {

  public final byte[] encodedBytes;

  public PrivateKeyImpl(
      AlgorithmIdentifier algorithm,
      byte[] encodedBytes) {
    super(false, algorithm);
    // The bytes pass through ByteArrays.copy on the way in, and again in getEncoded on the way
    // out.
    this.encodedBytes = ByteArrays.copy(encodedBytes);
  }

  public byte[] getEncoded() {
    return ByteArrays.copy(this.encodedBytes);
  }
}
