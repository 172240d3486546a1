/*
 * Supplies a String from a no-argument invoke, synchronously.
 */
package obmemex.usecase;

public interface TextSupplier {
    String invoke();
}
