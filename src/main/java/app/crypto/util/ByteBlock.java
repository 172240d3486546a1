/*
 * A tagged byte array with an optional length; equality and hashing use the tag and the array
 * contents.
 */
package app.crypto.util;

import app.crypto.bytes.ByteArrays;

public class ByteBlock {

  public ByteBlock(byte[] data, int tag) {
    // A length of -1 marks that no length was given.
    this(data, tag, -1);
  }

  public ByteBlock(byte[] data, int tag, int length) {
    this.data = ByteArrays.copy(data);
    this.tag = tag;
    this.length = length;
  }

  // region Fields
  public byte[] data;
  public int tag;
  public int length;

  public int getTag() {
    return tag;
  }

  public byte[] getData() {
    return ByteArrays.copy(data);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ByteBlock)) {
      return false;
    }
    final ByteBlock that = (ByteBlock) obj;
    if (that.tag != this.tag) {
      return false;
    }
    // length is not compared, so two blocks that differ only in length are equal.
    return ByteArrays.areEqual(this.data, that.data);
  }

  @Override
  public int hashCode() {
    // Combines tag and content hash with XOR and, like equals, leaves out length, keeping the two
    // consistent.
    return tag ^ ByteArrays.hash(data);
  }
}
