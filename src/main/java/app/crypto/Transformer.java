/*
 * Contract for producing a byte array from a name and bytes.
 */
package app.crypto;

public interface Transformer {
    byte[] transform(String name, byte[] data);
}
