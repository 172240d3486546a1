/*
 * Returns a boolean from invoke, taking nothing and throwing no checked exception.
 */
package obmemex.usecase;

public interface LoadedSupplier {
    boolean invoke();
}
