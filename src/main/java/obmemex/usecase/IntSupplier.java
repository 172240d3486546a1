/*
 * Supplies a primitive int on each invoke, taking no arguments.
 */
package obmemex.usecase;

public interface IntSupplier {
    int invoke();
}
