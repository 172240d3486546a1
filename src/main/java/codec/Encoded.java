/*
 * Exposes an entry's key and payload, each as a byte array.
 */
package codec;

public interface Encoded {
  byte[] getKey();

  byte[] getPayload();
}
