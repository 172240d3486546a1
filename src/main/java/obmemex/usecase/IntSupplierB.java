/*
 * A second no-argument int supplier, a separate type from IntSupplier.
 */
package obmemex.usecase;

public interface IntSupplierB {
    int invoke();
}
