/*
 * Takes one String through invoke and returns nothing to the caller.
 */
package obmemex.usecase;

public interface StringConsumer {
    void invoke(String value);
}
