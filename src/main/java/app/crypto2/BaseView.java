/*
 * Declares a byte-array transform with an encode direction and a decode direction.
 */
package app.crypto2;

public interface BaseView {
    byte[] encode(byte[] data);

    byte[] decode(byte[] data);
}
