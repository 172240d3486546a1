/*
 * Callback that produces a byte array each time it is invoked.
 */
package app.callback3;

public interface ByteSupplier {
    byte[] invoke();
}
