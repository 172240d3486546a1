/*
 * Declares two calls: run returns nothing, and init returns a byte array.
 */
package security;

public interface Initializer {

    void run();

    byte[] init();

}
