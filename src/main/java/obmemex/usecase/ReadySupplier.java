/*
 * No-argument boolean supplier, another separate type with an identical shape.
 */
package obmemex.usecase;

public interface ReadySupplier {
    boolean invoke();
}
