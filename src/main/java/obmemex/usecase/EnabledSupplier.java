/*
 * Single-method boolean supplier with no arguments and no checked exceptions.
 */
package obmemex.usecase;

public interface EnabledSupplier {
    boolean invoke();
}
