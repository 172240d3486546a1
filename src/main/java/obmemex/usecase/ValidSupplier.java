/*
 * Answers a boolean from a no-argument invoke, another separate supplier type.
 */
package obmemex.usecase;

public interface ValidSupplier {
    boolean invoke();
}
