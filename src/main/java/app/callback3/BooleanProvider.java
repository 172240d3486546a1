/*
 * Supplies a single boolean on demand through a no-argument callback.
 */
package app.callback3;

public interface BooleanProvider {
    boolean invoke();
}
