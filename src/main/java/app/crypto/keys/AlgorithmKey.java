/*
 * Pairs KeyBase's public/private flag with a fixed algorithm identifier.
 */
package app.crypto.keys;

import app.crypto.util.KeyBase;

public abstract class AlgorithmKey extends KeyBase {

  public final AlgorithmIdentifier algorithm;

  /**
   * Subclasses pass true for public keys and false for private ones.
   */
  public AlgorithmKey(boolean isPublic, AlgorithmIdentifier algorithm) {
    super(isPublic);
    this.algorithm = algorithm;
  }

  public AlgorithmIdentifier getAlgorithm() {
    return algorithm;
  }
}
