/*
 * Answers a boolean from a parameterless invoke, without any checked exceptions.
 */
package obmemex.usecase;

public interface ReadinessSupplier {
    boolean invoke();
}
