/*
 * Another no-argument boolean supplier, kept separate from EnabledSupplier as its own type.
 */
package obmemex.usecase;

public interface EnabledSupplierB {
    boolean invoke();
}
