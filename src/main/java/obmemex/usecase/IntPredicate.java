/*
 * Tests one primitive int and answers true or false.
 */
package obmemex.usecase;

public interface IntPredicate {
    boolean test(int value);
}
