/*
 * Holds three BigIntegers and an extra ByteBlock; equality and hashing use only the three numbers.
 */
package app.crypto.util;

import java.math.BigInteger;

public class TripleValue {

  /**
   * Argument order is third, first, second, then the block; mixing them up still compiles.
   */
  public TripleValue(
          BigInteger thirdValue, BigInteger firstValue, BigInteger secondValue, ByteBlock byteBlock) {
    this.thirdValue = thirdValue;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.extra = byteBlock;
  }

  // region Fields

  public BigInteger thirdValue;
  public BigInteger firstValue;
  public BigInteger secondValue;
  public ByteBlock extra;

  public BigInteger getThirdValue() {
    return thirdValue;
  }

  public BigInteger getFirstValue() {
    return firstValue;
  }

  public BigInteger getSecondValue() {
    return secondValue;
  }

  public ByteBlock getExtra() {
    return extra;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof TripleValue)) {
      return false;
    }
    TripleValue that = (TripleValue) obj;
    // extra is ignored, so two values that differ only in their block are equal. A null number on
    // either side throws NullPointerException.
    return that.getThirdValue().equals(this.thirdValue)
            && that.getFirstValue().equals(this.firstValue)
            && that.getSecondValue().equals(this.secondValue);
  }

  @Override
  public int hashCode() {
    // XOR is order-independent and cancels equal hashes, so when firstValue equals secondValue the
    // result is just thirdValue's hash.
    return this.getFirstValue().hashCode()
            ^ this.getSecondValue().hashCode()
            ^ this.getThirdValue().hashCode();
  }
}
