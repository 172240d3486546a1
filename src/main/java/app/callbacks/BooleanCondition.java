/*
 * A callback with no arguments that yields a true or false result when invoked.
 */
package app.callbacks;

public interface BooleanCondition {
    boolean invoke();
}
