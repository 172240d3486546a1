/*
 * Single-method contract: implementers respond to a no-argument invalidate call.
 */
package app.core2;

public interface Invalidatable {
    void invalidate();
}
