/*
 * A parameterless test that answers true or false when its invoke method runs.
 */
package app.callbacks;

public interface BooleanPredicate {
    boolean invoke();
}
