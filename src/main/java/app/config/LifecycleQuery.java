/*
 * Single-method contract whose invoke() returns a boolean answer.
 */
package app.config;

public interface LifecycleQuery {
    boolean invoke();
}
