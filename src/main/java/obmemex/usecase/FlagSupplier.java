/*
 * Supplies one boolean on invoke, taking no arguments at all.
 */
package obmemex.usecase;

public interface FlagSupplier {
    boolean invoke();
}
