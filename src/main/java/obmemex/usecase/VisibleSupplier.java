/*
 * No-argument boolean supplier; the type differs from the others only by name.
 */
package obmemex.usecase;

public interface VisibleSupplier {
    boolean invoke();
}
