/*
 * Synchronous test of one String, answering a primitive boolean.
 */
package obmemex.usecase;

public interface StringPredicate {
    boolean invoke(String value);
}
