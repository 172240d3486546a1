/*
 * A no-argument predicate returning a plain boolean; it takes no Continuation, so it returns its
 * answer directly.
 */
package app.adapters;

public interface ConditionCheck {
    boolean invoke();
}
