/*
 * Single-method supplier that returns a boolean on each invoke call.
 */
package app.appearance2;

public interface BooleanProvider {
    boolean invoke();
}
