/*
 * Accepts one primitive boolean and returns no result to the caller.
 */
package obmemex.usecase;

public interface FlagConsumer {
    void accept(boolean flag);
}
