/*
 * A tagged byte array whose equality and hash depend on the tag and the array contents.
 */
package app.crypto.util;

import app.crypto.bytes.ByteArrays;

public class ByteSequence {

  // region Fields
  public byte[] data;
  public int tag;
  // endregion

  // region Constructor
  public ByteSequence(byte[] data, int tag) {
    this.data = ByteArrays.copy(data);
    this.tag = tag;
  }
  // endregion

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ByteSequence)) {
      return false;
    }
    ByteSequence that = (ByteSequence) obj;
    if (that.tag != this.tag) {
      return false;
    }
    return ByteArrays.areEqual(this.data, that.data);
  }

  @Override
  public int hashCode() {
    // Uses XOR to match equals, which also looks only at tag and data.
    return tag ^ ByteArrays.hash(data);
  }
}
