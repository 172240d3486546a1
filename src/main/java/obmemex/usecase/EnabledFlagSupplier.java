/*
 * Parameterless invoke returning a boolean, shaped like any plain supplier.
 */
package obmemex.usecase;

public interface EnabledFlagSupplier {
    boolean invoke();
}
