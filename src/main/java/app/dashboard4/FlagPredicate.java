/*
 * Single-method predicate that maps one boolean to another boolean.
 */
package app.dashboard4;

public interface FlagPredicate {
    boolean test(boolean flag);
}
