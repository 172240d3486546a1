/*
 * Receives a boolean through setEnabled and returns nothing to its caller.
 */
package obmemex.usecase;

public interface EnabledConsumer {
    void setEnabled(boolean enabled);
}
