/*
 * No-argument callback that answers a single boolean on each invoke.
 */
package obmemex.usecase;

public interface ActiveSupplier {
    boolean invoke();
}
