/*
 * Consumes one primitive int and returns nothing, with no boxing involved.
 */
package obmemex.usecase;

public interface IntConsumer {
    void accept(int value);
}
